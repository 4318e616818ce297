package ai.solvovex.app.akeeta.message.data.model;

import ai.solvovex.app.akeeta.data.model.AkeetaSpannableStringSectionEntity;
import ai.solvovex.app.akeetabone.utils.ConversionUtil;

import com.dorrovo.argracesdk.message.entity.ArgPushMessageDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a message list: which page it is, the page size and total count the cloud reports
 * (as text; unreadable values count as 0), and the rows made from it.
 */
public class CarrierMessageModel {

    private int currentPage;
    private int pageSize;
    private int totalRecords;
    /**
     * Null until setDetailList is called.
     */
    private List<AkeetaSpannableStringSectionEntity<CarrierMessageDetail>> detailList;
    /**
     * Never null: it starts empty and is handed out by reference for callers to fill.
     */
    private List<AkeetaSpannableStringSectionEntity<ArgPushMessageDetail>> deviceWarnList = new ArrayList<>();

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = ConversionUtil.stringToInt(pageSize);
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = ConversionUtil.stringToInt(totalRecords);
    }

    /**
     * True while the pages up to the current one hold fewer rows than the total.
     */
    public boolean hasMore() {
        // Example: page 2 with size 20 and total 45 gives 40 < 45, so true; page 3 gives 60, so
        // false.
        return currentPage * pageSize < totalRecords;
    }

    public List<AkeetaSpannableStringSectionEntity<CarrierMessageDetail>> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<AkeetaSpannableStringSectionEntity<CarrierMessageDetail>> detailList) {
        this.detailList = detailList;
    }

    public List<AkeetaSpannableStringSectionEntity<ArgPushMessageDetail>> getDeviceWarnList() {
        return deviceWarnList;
    }
}
