/*
 * Loads countries from a bundled JSON asset, names each in Chinese or English by app language,
 * filters by keyword, sorts by pinyin and wraps them in section rows. initDebounceSearchObservable
 * must be called and subscribed first; filterCountryList then pushes keywords that are debounced
 * into getCountryList. Each call rereads the asset on a computation thread, delivers on the main
 * thread and turns any exception into a failure response.
 */
package ai.solvovex.app.akeeta.account.ui.login.data;

import ai.solvovex.app.akeeta.account.ui.login.data.model.CountryModel;
import ai.solvovex.app.akeeta.account.ui.login.data.model.SectionCountryModel;
import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CarrierChooseCountryRepository extends BaseRepository {

    /**
     * Created lazily by initDebounceSearchObservable; while null, filterCountryList drops
     * keywords.
     */
    private PublishSubject<String> mSubject;
    private Application mApplication;

    public CarrierChooseCountryRepository(Application application) {
        mApplication = application;
    }

    /**
     * 搜索框频繁输入时，用 debounce 避免重复加载国家列表。
     */
    public Observable<ResponseModel<List<SectionCountryModel>>> initDebounceSearchObservable() {
        if (mSubject == null) {
            mSubject = PublishSubject.create();
        }
        // A keyword is used only after 200 ms with no newer one, and switchMap drops any earlier
        // search still running, so typing "ch" then "chi" quickly yields only the list for "chi".
        return mSubject.debounce(200, TimeUnit.MILLISECONDS)
                .switchMap(query -> getCountryList(query));
    }

    /**
     * 快速输入的关键字触发
     */
    public void filterCountryList(String query) {
        if (mSubject != null) {
            mSubject.onNext(query);
        }
    }

    public Observable<ResponseModel<List<SectionCountryModel>>> getCountryList(String text) {
        // 1. 执行比较耗时的数据获取操作，资源占用.
        return Observable.just(text).map(keyword -> {
            // 数据加载
            List<CountryModel> list = GsonUtils.fromJson(ConvertUtils.inputStream2String(mApplication.getResources().getAssets().open("countries.json"), "utf-8"),
                    new TypeToken<List<CountryModel>>() {
                    }.getType());

            // 参考业务首语种要求
            Locale currentLocale = ResUtil.getCurrentLanguage(mApplication);

            // Names must be set before pinyin, because pinyin comes from the localized name that
            // filtering and sorting then use.
            for (CountryModel model : list) {
                setMultiLangName(currentLocale, model);

                // 拼音
                model.pinyin = Pinyin.toPinyin(model.name, "");
            }

            if (!TextUtils.isEmpty(text)) {
                // 数据过滤
                CollectionUtils.filter(list, new CollectionUtils.Predicate<CountryModel>() {
                    @Override
                    public boolean evaluate(CountryModel model) {
                        // Matches the text as typed, all upper case, all lower case, or ignoring
                        // case in the name.
                        return model.name.contains(text) || model.name.contains(text.toUpperCase()) || model.name.contains(text.toLowerCase())
                                || model.name.toLowerCase().contains(text.toLowerCase());
                    }
                });
            }

            // 数据排序
            Collections.sort(list, new Comparator<CountryModel>() {
                @Override
                public int compare(CountryModel lhs, CountryModel rhs) {
                    // Compares pinyin segment by segment after splitting on underscores; the first
                    // differing segment decides, and a left side with fewer segments sorts first.
                    String[] lPinYinArray = lhs.pinyin.split("_");
                    String[] rPinYinArray = rhs.pinyin.split("_");

                    for (int i = 0; i < rPinYinArray.length; i++) {
                        if (lPinYinArray.length <= i) {
                            return -1;
                        }

                        int compareValue = lPinYinArray[i].compareTo(rPinYinArray[i]);
                        if (compareValue != 0) {
                            return compareValue;
                        }
                    }

                    return 1;
                }
            });
            return list;
        }).map(list -> {
            //2. 无关键字时按拼音首字母插入分组标题
            List<SectionCountryModel> sectionList = new ArrayList<>();
            // Starting at '#' makes the first item open a section. Headers appear only with no
            // keyword; items starting b, b, c give header B, two items, header C, one item.
            char lastChar = '#';
            for (CountryModel item : list) {
                char curChar = item.pinyin.toCharArray()[0];
                if (curChar != lastChar) {
                    if (TextUtils.isEmpty(text)) {
                        lastChar = curChar;
                        sectionList.add(new SectionCountryModel(true, String.valueOf(curChar).toUpperCase()));
                    }
                }

                sectionList.add(new SectionCountryModel(item));
            }

            return ResponseModel.ofSuccess(sectionList);
        }).onErrorReturn(e -> {
            Log.d("TAG-Country", "apply: " + e.getMessage());
            e.printStackTrace();
            return ResponseModel.ofFailure(0, "数据错误");
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    private void setMultiLangName(Locale currentLocale, CountryModel model) {
        // Only the language code is compared, so any Chinese locale gets chineseName and every
        // other language gets englishName.
        if (TextUtils.equals(currentLocale.getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            model.name = model.chineseName;
        } else {
            model.name = model.englishName;
        }
    }

}
