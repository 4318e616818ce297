/*
 * Turns paged device push-message detail into a sectioned list model for a timeline view. Each
 * calendar day that has not been seen yet gets a header entry holding a styled date and the
 * weekday name, followed by message entries flagged first and last so rows can draw connecting
 * lines. mDeviceHeader remembers across pages which day keys already have a header, so it is
 * cleared before a first-page request; otherwise a refresh would add no headers at all. History
 * log requests go straight to the data source, and the alarm and system list methods only reset
 * their header lists.
 */
package ai.solvovex.app.akeeta.message.data;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.AkeetaSpannableStringSectionEntity;
import ai.solvovex.app.akeeta.message.data.model.CarrierMessageDetail;
import ai.solvovex.app.akeeta.message.data.model.CarrierMessageModel;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.dorrovo.argracesdk.message.entity.ArgPushDeviceMessage;
import com.dorrovo.argracesdk.message.entity.ArgPushDeviceMessageDetail;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CarrierMessageRepository extends BaseRepository {

    private CarrierMessageDataSource mMessageDataSource = new CarrierMessageDataSource();

    /**
     * Day keys in yyyyMMdd form that already have a header row. They survive between pages, so a
     * day that continues onto the next page gets no second header.
     */
    private List<String> mDeviceHeader = new ArrayList<>();
    private List<String> mSystemHeader = new ArrayList<>();
    private Application mApplication;

    public CarrierMessageRepository(Application application) {
        mApplication = application;
    }

    public void fetchAlarmPushMessageList(int page, OnRepositoryListener<CarrierMessageModel> listener) {
        // Pages 0 and 1 both count as a first page.
        if (page == 1 || page == 0) {
            mDeviceHeader.clear();
        }
    }

    public void fetchSystemPushMessageList(int page, OnRepositoryListener<CarrierMessageModel> listener) {
        if (page == 1 || page == 0) {
            mSystemHeader.clear();
        }
    }

    private boolean isSameDay(long time1, long time2) {
        long span = TimeUtils.getTimeSpan(time1, time2, TimeConstants.DAY);
        return span == 0;
    }

    /**
     * Produces the day-of-month digits, then two tabs, then month/year. Only the leading day
     * digits are styled.
     */
    private SpannableString formatHeaderDateText(long timestamp) {
        String day = TimeUtils.millis2String(timestamp, "dd");
        String month = TimeUtils.millis2String(timestamp, "\t\tMM/yyyy");
        SpannableString spannableString = new SpannableString(day + month);

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mApplication,
                R.color.color_FF333333));
        // The range [0, day.length()) covers just the two "dd" digits, which get the dark colour
        // and a 26dp size (the true flag means dip units).
        spannableString.setSpan(span, 0, day.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(26, true);
        spannableString.setSpan(sizeSpan, 0, day.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void fetchPushMessageHistoryLog(OnRepositoryListener<ArgPushMessage> listener) {
        mMessageDataSource.fetchPushMessageHistoryLog(listener);
    }

    public void fetchPushMessageDetail(String deviceId, int pageNumber,
                                       OnRepositoryListener<CarrierMessageModel> listener) {
        // The home id comes from the family repository singleton, not from the caller.
        String homeId = CarrierFamilyRepository.getInstance().getHouseId();
        // Clearing here, before the request, makes a refresh rebuild the headers from scratch,
        // while later pages keep the keys so no header is repeated.
        if (pageNumber <= 1) {
            mDeviceHeader.clear();
        }
        mMessageDataSource.fetchPushMessageDetail(deviceId, homeId,
                pageNumber, 99,
                new OnRepositoryListener<ArgPushDeviceMessage>() {
                    @Override
                    public void onSuccess(ArgPushDeviceMessage response) {
                        // A null response is reported as a failure with code -1 instead of an
                        // empty model.
                        if (response == null) {
                            listener.onFailure(-1, "large than 100");
                            return;
                        }

                        CarrierMessageModel model = new CarrierMessageModel();
                        // The current page comes from the requested number, not from the response.
                        // The fragment adds one to it to ask for the next page.
                        model.setCurrentPage(pageNumber);
                        model.setPageSize(response.getPageSize());
                        model.setTotalRecords(response.getTotalRecords());
                        List<AkeetaSpannableStringSectionEntity<CarrierMessageDetail>> detailList = new ArrayList<>();

                        List<ArgPushDeviceMessageDetail> argDetailList;
                        // Null data is treated as an empty page, so the caller still gets a model,
                        // with no entries.
                        if (response.getData() != null) {
                            argDetailList = response.getData();
                        } else {
                            argDetailList = Collections.emptyList();
                        }
                        final int length = argDetailList.size();
                        for (int i = 0; i < length; i++) {
                            ArgPushDeviceMessageDetail detail = argDetailList.get(i);
                            // dateText is the grouping key for headers, and timeText is the label
                            // shown on each row.
                            Date localTime = TimeUtils.string2Date(detail.getTime());
                            String dateText = TimeUtils.date2String(localTime, "yyyyMMdd");
                            String timeText = TimeUtils.date2String(localTime, "HH:mm:ss");
                            // The greedy regex removes everything from the first '[' to the last
                            // ']'. For example, "a[b]c[d]e" becomes "ae".
                            String content = detail.getContent().replaceAll("\\[.*\\]", "");
                            CarrierMessageDetail detailItem = new CarrierMessageDetail(timeText,
                                    content);
                            // A new day makes this row the first of its section and marks the
                            // previous message row as last, which closes the previous day's
                            // timeline.
                            if (!mDeviceHeader.contains(dateText)) {
                                detailItem.setFirst(true);
                                int size = detailList.size();
                                if (size > 0) {
                                    AkeetaSpannableStringSectionEntity<CarrierMessageDetail> lastEntity = detailList.get(size - 1);
                                    if (!lastEntity.isHeader()) {
                                        lastEntity.t.setLast(true);
                                    }
                                }

                                mDeviceHeader.add(dateText);
                                // A header entry carries the formatted date as its header text and
                                // the weekday name in t's time field with empty content.
                                // convertHeader shows both.
                                AkeetaSpannableStringSectionEntity<CarrierMessageDetail> sectionEntity = new AkeetaSpannableStringSectionEntity<>(true,
                                        formatHeaderDateText(localTime.getTime()));

                                // The weekday name ("EEEE") follows the app's current language,
                                // not the system default.
                                Locale locale = ResUtil.getCurrentLanguage(mApplication);
                                sectionEntity.t = new CarrierMessageDetail(new SimpleDateFormat("EEEE", locale)
                                        .format(localTime), "");

                                detailList.add(sectionEntity);
                            }
                            // Only the final row of the page is closed, and only when the model
                            // reports no further pages. hasMore is read after the paging fields
                            // above have been set.
                            if (!model.hasMore() && i == (length - 1)) {
                                detailItem.setLast(true);
                            }
                            detailList.add(new AkeetaSpannableStringSectionEntity<>(detailItem));
                        }
                        model.setDetailList(detailList);
                        listener.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // SDK failures reach the caller with their original code and message.
                        listener.onFailure(code, message);
                    }
                });
    }

}
