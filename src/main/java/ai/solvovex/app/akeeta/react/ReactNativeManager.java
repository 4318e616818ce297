/*
 * Fetches, unpacks and opens React Native bundles for products, and keeps a per-product record of
 * the bundle in shared preferences. `open` and `silentDownload` feed `PackageInfo` objects into
 * `execute`, which runs one chain per item. The chain reads the stored record, asks the product
 * service for the current UI version and URL, downloads and unzips the zip when needed, then saves
 * the new record. Finished results route to the "/rn/open" page, while loading, progress, success
 * and error states go to `mOpenResult`. `mOpenDeviceId` marks the device the user tapped, and
 * `mExecuteTasks` and `mDownloadTasks`, keyed by `getKey`, track in-flight products until
 * `onDestroy` disposes the subscriptions.
 */
package ai.solvovex.app.akeeta.react;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.WifiConnectivityHelper;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.product.ArgProductManager;
import com.dorrovo.argracesdk.product.entity.ArgProductUIDownloadInfo;
import com.dorrovo.argracesdk.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 管理react native 文件下载
 */
public class ReactNativeManager implements LifecycleObserver {
    /**
     * Log tag, also used by the static `ZipDownloadListener`, which cannot reach instance fields.
     */
    static final String TAG = ReactNativeManager.class.getSimpleName();
    /**
     * Preferences file that holds one JSON-encoded `PackageInfo` per `getKey` value.
     */
    private static final String SP_NAME = "rn_config";
    /**
     * Subfolder of the app files dir that holds both the downloaded zips and the unzipped bundle
     * folders.
     */
    private static final String RN_FOLDER_NAME = "rn_files";
    /**
     * Device id of the last `open` call. Progress, error and success posts compare against it, and
     * it is cleared after a page opens and on `ON_PAUSE`.
     */
    String mOpenDeviceId;
    Application mApplication;
    /**
     * 保存所有的任务
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Observed by the UI through `bindOpenResult`. `postValue` is used because progress callbacks
     * arrive off the main thread.
     */
    MutableLiveData<ResponseModel<Boolean>> mOpenResult = new MutableLiveData<>();
    /**
     * okdownload tasks by product key; `execute`'s `doOnNext` removes an entry once its chain
     * reports `downloadComplete`.
     */
    ArrayMap<String, DownloadTask> mDownloadTasks = new ArrayMap<>();
    /**
     * 正在执行的任务
     */
    private LinkedList<String> mExecuteTasks = new LinkedList<>();
    /**
     * Created lazily by `getSPUtil` on first read or write.
     */
    private SPUtil mSPUtil;
    /**
     * Source of the remote UI version and download URL used by `readServiceConfig`.
     */
    private ArgProductManager mProductManager = new ArgProductManager();

    /**
     * Registering as an observer here is what makes `onPause` and `onDestroy` fire with the
     * owner's lifecycle.
     */
    private ReactNativeManager(LifecycleOwner lifecycleOwner, Application application) {
        lifecycleOwner.getLifecycle().addObserver(this);
        mApplication = application;
    }

    /**
     * Each call builds a separate manager with its own task lists and `LiveData`, so callers must
     * keep the instance they bind to.
     */
    public static ReactNativeManager with(LifecycleOwner lifecycleOwner, Application application) {
        return new ReactNativeManager(lifecycleOwner, application);
    }

    public MutableLiveData<ResponseModel<Boolean>> bindOpenResult() {
        return mOpenResult;
    }

    /**
     * 自动下载列表，仅 wifi 情况下自动下载
     */
    public void silentDownload(PackageInfo... packageInfos) {
        // Without Wi-Fi the call is dropped entirely; nothing is queued for later.
        if (!WifiConnectivityHelper.isWifiAvailable(mApplication)) {
            return;
        }

        // A null or empty array does nothing; otherwise every item is checked and possibly
        // downloaded without showing loading.
        if (packageInfos != null) {
            if (packageInfos.length == 0) {
                return;
            }

            executeList(packageInfos);
        }
    }

    private void executeList(PackageInfo... packageInfos) {
        // Items are emitted on the io scheduler but `forEach` runs on the main thread, so each
        // `execute` call and list insertion happens there. Both the outer and the inner
        // subscriptions are kept for `onDestroy`.
        try {
            Disposable disposable = Observable.fromArray(packageInfos)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .forEach(packageInfo -> {
                        LogUtils.aTag(TAG, "准备检查下载::" + packageInfo.toString());
                        mDisposables.add(execute(packageInfo).subscribe());
                    });
            mDisposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 真正执行任务的地方
     */
    private synchronized Observable<PackageInfo> execute(PackageInfo packageInfo) {
        // The key is recorded before the chain is built, so a later `open` for the same product
        // sees it as running. It leaves the list only when a `downloadComplete` item reaches
        // `doOnNext`.
        mExecuteTasks.add(getKey(packageInfo));
        // The steps run in order: stored record, remote version check, then download and unzip on
        // io; results are handled on the main thread. `onErrorReturn` turns any failure into the
        // input object, so `doOnNext` still runs and decides what to post.
        return Observable.just(packageInfo)
                .map(readLocateConfig())
                .flatMap(readServiceConfig())
                .flatMap(downloadAndUnzip())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> packageInfo)
                .doOnNext(p -> {
                    // `downloadAndUnzip` can emit twice: once with the old bundle
                    // (`downloadComplete` false) and again after the new one is saved. Example:
                    // cached version "1.0" with remote "1.1" opens the "1.0" page first, then
                    // cleans up on the second emission.
                    String productKey = getKey(p);
                    if (p.downloadComplete) {
                        mExecuteTasks.remove(productKey);
                        mDownloadTasks.remove(productKey);
                    }
                    LogUtils.dTag(TAG, "openReactActivity :: " + productKey);
                    // With no bundle path, for example when the service call failed and nothing is
                    // cached, a 400 error is posted no matter which device was opened.
                    if (!TextUtils.isEmpty(p.jsBundlePath)) {
                        openReactActivity(p);
                    } else {
                        mOpenResult.postValue(ResponseModel.ofError(new ArgHTTPError(400, "")));
                    }
                })
                .doOnError(throwable -> {
                    if (TextUtils.equals(packageInfo.deviceId, mOpenDeviceId)) {
                        mOpenResult.postValue(ResponseModel.ofError(throwable));
                    }
                })
                .doOnComplete(this::onDestroy);
    }

    /**
     * 点击事件
     */
    public void open(PackageInfo packageInfo) {
        // Null input is ignored without posting any state.
        if (packageInfo == null) {
            return;
        }

        // Set before the duplicate check, so a chain already running for the same product and
        // device starts reporting progress and opens the page when it finishes.
        mOpenDeviceId = packageInfo.deviceId;
        //正在执行的任务不会再执行
        if (mExecuteTasks.contains(getKey(packageInfo))) {
            return;
        }

        // Loading is posted only for user-triggered opens; `silentDownload` posts nothing until
        // results arrive.
        mOpenResult.postValue(ResponseModel.ofLoading());
        mDisposables.add(execute(packageInfo).subscribe());
    }

    /**
     * 点击事件，走路由
     *
     * @param routerByAction true 直接打开调试用的 RN 页面，false 走正常的下载打开流程
     */
    public void open(PackageInfo packageInfo, boolean routerByAction) {
        // The debug branch skips download and cached records entirely and opens a fixed module and
        // bundle name with `useDebug` set. Unlike `openReactActivity`, it passes no `lang` or
        // `isMaster`.
        if (routerByAction) {
            // 启动一个Rn 页面
            Bundle props = new Bundle();
            props.putString("deviceId", packageInfo.deviceId);
            props.putString("productKey", packageInfo.productId);
            props.putBoolean("virtual", packageInfo.virtual);
            props.putString("theme", "blue");

            ARouter.getInstance().build("/rn/open")
                    .withString("moduleName", "MyReactNativeApp")
                    .withString("jsBundleFile", "index.android.bundle")
                    .withBundle("jsProperties", props)
                    .withBoolean("useDebug", true)
                    .navigation();
        } else {
            // Falls back to the normal flow, where the duplicate check and loading state apply.
            open(packageInfo);
        }

    }

    /**
     * 监听下载结束
     */
    private void openReactActivity(PackageInfo packageInfo) {
        // Called for every item reaching `execute`'s `doOnNext`, including silent downloads and
        // first emissions of an old bundle.
        if (packageInfo == null) {
            return;
        }

        LogUtils.dTag(TAG, packageInfo.toString());
        //如果已点击过直接打开
        if (TextUtils.equals(mOpenDeviceId, packageInfo.deviceId)) {
            // Failure is posted only when both the path and the module name are empty; if either
            // is present the route is still built.
            if (TextUtils.isEmpty(packageInfo.jsBundlePath) && TextUtils.isEmpty(packageInfo.moduleName)) {
                mOpenResult.postValue(ResponseModel.ofFailure(-1, ""));
                return;
            }

            //先修改结果，在重置 mOpenDeviceId，否则修改的时候等不到通知
            mOpenResult.postValue(ResponseModel.ofSuccess(true));
            // Clearing the id makes a second emission from the same chain, after a new bundle is
            // saved, skip navigation and stop posting progress.
            mOpenDeviceId = null;

            Bundle props = new Bundle();
            props.putString("deviceId", packageInfo.deviceId);
            props.putString("productKey", packageInfo.productId);
            props.putBoolean("isMaster", CarrierFamilyRepository.getInstance().isMaster());
            props.putBoolean("virtual", packageInfo.virtual);
            props.putString("theme", "blue");
            // Only simplified Chinese maps to "zh"; every other locale, including other Chinese
            // variants, gets "en".
            if (ResUtil.equalsLocale(ResUtil.getCurrentLanguage(mApplication), Locale.SIMPLIFIED_CHINESE)) {
                props.putString("lang", "zh");
            } else {
                props.putString("lang", "en");
            }

            ARouter.getInstance().build("/rn/open")
                    .withString("moduleName", packageInfo.moduleName)
                    .withString("jsBundleFile", packageInfo.jsBundlePath)
                    .withBundle("jsProperties", props)
                    .navigation();
        }
    }

    /**
     * Restores the saved record for this product so later steps can compare versions and reuse the
     * existing bundle path. With no saved JSON the input passes through unchanged, with a null
     * path, so a download is required.
     */
    private Function<PackageInfo, PackageInfo> readLocateConfig() {
        return new Function<PackageInfo, PackageInfo>() {
            @Override
            public PackageInfo apply(PackageInfo packageInfo) throws Exception {
                String json = getSPUtil().getString(getKey(packageInfo), null);
                if (json == null) {
                    return packageInfo;
                }
                LogUtils.e("本地保存的配置", json);
                PackageInfo localPackageInfo = GsonUtils.fromJson(json, PackageInfo.class);
                //本地的版本号不一定是最新的，所以只当作变量
                localPackageInfo.productId = packageInfo.productId;
                localPackageInfo.deviceId = packageInfo.deviceId;
                localPackageInfo.virtual = packageInfo.virtual;
                return localPackageInfo;
            }
        };
    }

    /**
     * Same decision as `readServiceConfig`, but the version list comes from the bundled asset
     * "detector/product.json" instead of the service. If several entries share the product key,
     * the last one wins. An unreadable asset fails the stream with the `IOException`.
     */
    private Function<PackageInfo, ObservableSource<Pair<PackageInfo, String>>> readLocalConfig() {
        return new Function<PackageInfo, ObservableSource<Pair<PackageInfo, String>>>() {
            @Override
            public ObservableSource<Pair<PackageInfo, String>> apply(PackageInfo packageInfo) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Pair<PackageInfo, String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Pair<PackageInfo, String>> emitter) throws Exception {
                        try {
                            InputStreamReader inputStreamReader = new InputStreamReader(mApplication.getAssets().open("detector/product.json"));
                            Type type = new TypeToken<List<ArgProductUIDownloadInfo>>() {
                            }.getType();
                            List<ArgProductUIDownloadInfo> productUIDownloadInfos = GsonUtils.fromJson(inputStreamReader,type);
                            ArgProductUIDownloadInfo argProductUIDownloadInfo = null;
                            for (ArgProductUIDownloadInfo productInfo : productUIDownloadInfos) {
                                if (packageInfo.productId.equals(productInfo.getProductKey())){
                                    argProductUIDownloadInfo = productInfo;
                                }
                            }

                            if (argProductUIDownloadInfo == null) {
                                //没有下载地址
                                emitter.onNext(Pair.create(packageInfo, null));
                                emitter.onComplete();
                            } else {
                                //通过本地版本毫判断
                                boolean hasReleaseNewVersion = false;

                                // A new version is assumed unless a bundle path exists and the
                                // versions match exactly. Example: path "/a" with local "1.0" and
                                // listed "1.0" gives false; a null path or listed "1.1" gives
                                // true.
                                hasReleaseNewVersion = !(!TextUtils.isEmpty(packageInfo.jsBundlePath) && TextUtils.equals(argProductUIDownloadInfo.getVersion(), packageInfo.version));

                                if (hasReleaseNewVersion) {
                                    LogUtils.dTag(TAG, "有新版本啦", argProductUIDownloadInfo.getDownloadUrl());
                                    // The version is updated before download, so the unzip folder
                                    // name and saved record use the new version.
                                    packageInfo.version = argProductUIDownloadInfo.getVersion();
                                    emitter.onNext(Pair.create(packageInfo, argProductUIDownloadInfo.getDownloadUrl()));
                                } else {
                                    LogUtils.dTag(TAG, "没有版本可以更新");
                                    //没有可以用的版本啦
                                    emitter.onNext(Pair.create(packageInfo, null));
                                }

                                emitter.onComplete();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                });
            }
        };
    }

    private Function<PackageInfo, ObservableSource<Pair<PackageInfo, String>>> readServiceConfig() {
        // Wraps the service callback in an Observable that emits exactly one pair and completes,
        // on success or failure alike.
        return packageInfo -> Observable.create(emitter -> {
            mProductManager.fetchProductUIVersion(packageInfo.productId, "android", new BaseDataSource.InnerArgHttpCallback<ArgProductUIDownloadInfo>(null) {
                @Override
                public void argHttpSuccessCallback(ArgProductUIDownloadInfo argProductUIDownloadInfo) {
                    //通过本地版本毫判断
                    boolean hasReleaseNewVersion = false;

                    // True when there is no local bundle or the remote version differs from the
                    // stored one. Example: stored "2.0" and remote "2.0" with a path gives false,
                    // so no URL is passed on.
                    hasReleaseNewVersion = !(!TextUtils.isEmpty(packageInfo.jsBundlePath) && TextUtils.equals(argProductUIDownloadInfo.getVersion(), packageInfo.version));

                    // A newer version counts only when the service marks it for "android"; any
                    // other OS value is treated like no update.
                    if (hasReleaseNewVersion && TextUtils.equals(argProductUIDownloadInfo.getMobileOS(),"android")) {
                        LogUtils.dTag(TAG, "有新版本啦", argProductUIDownloadInfo.getDownloadUrl());
                        packageInfo.version = argProductUIDownloadInfo.getVersion();
                        emitter.onNext(Pair.create(packageInfo, argProductUIDownloadInfo.getDownloadUrl()));
                    } else {
                        LogUtils.dTag(TAG, "没有版本可以更新");
                        //没有可以用的版本啦
                        emitter.onNext(Pair.create(packageInfo, null));
                    }

                    emitter.onComplete();
                }

                @Override
                public void argHttpFailureCallbak(ArgHTTPError error) {
                    // Service failure does not fail the chain; it continues with a null URL, so a
                    // cached bundle can still be opened offline.
                    LogUtils.dTag(TAG, error.getErrorMsg());
                    emitter.onNext(Pair.create(packageInfo, null));
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * 拷贝 asset 的文件，然后解压写入到磁盘里面，文件名字叫 productKey.zip
     */
    private Function<Pair<PackageInfo, String>, ObservableSource<PackageInfo>> copyAndUnzip() {
        return new Function<Pair<PackageInfo, String>, ObservableSource<PackageInfo>>() {

            @Override
            public ObservableSource<PackageInfo> apply(Pair<PackageInfo, String> infoPair) throws Exception {
                return Observable.create(emitter -> {

                    //如果有地址，但是和本地的没有变化，只要数据变化就出发通知
                    if (!TextUtils.isEmpty(infoPair.first.jsBundlePath)) {
                        // With an existing bundle, the current state is emitted first. It is
                        // marked complete only when there is nothing new to fetch, so the caller
                        // can open the old bundle while the copy continues.
                        infoPair.first.downloadComplete = TextUtils.isEmpty(infoPair.second);
                        emitter.onNext(infoPair.first);
                        //如果不需要下载直接关闭通道
                        if (infoPair.first.downloadComplete) {
                            emitter.onComplete();
                            return;
                        }
                    }

                    String assetsFilePath = infoPair.second;

                    // Reaching here with no path means no bundle exists and nothing can be
                    // fetched. The item is emitted with its current fields, and `doOnNext` then
                    // posts the missing-path error.
                    if (TextUtils.isEmpty(assetsFilePath)) {
                        emitter.onNext(infoPair.first);
                        emitter.onComplete();
                        return;
                    }

                    //本地保存配置用的key
                    final String tag = getKey(infoPair.first);

                    //待输出的ReactNative压缩包文件名
                    final String fileName = tag + ".zip";
                    LogUtils.aTag(TAG, "target fileName :: " + fileName);
                    File downTaskDir = new File(mApplication.getFilesDir(), RN_FOLDER_NAME);
                    FileUtils.createOrExistsDir(downTaskDir);
                    File outputFile = new File(downTaskDir, fileName);
                    //拷贝文件
                    boolean copySuccess = false;
                    try (
                            InputStream inputStream = mApplication.getAssets().open(assetsFilePath);
                    ) {
                        // Progress is computed from this length. Example: 2000 bytes at percent
                        // 0.25 reports 500 of 2000.
                        long totalLength = inputStream.available();
                        copySuccess = FileIOUtils.writeFileFromIS(outputFile, inputStream, new FileIOUtils.OnProgressUpdateListener() {
                            @Override
                            public void onProgressUpdate(double percent) {
                                if (TextUtils.equals(infoPair.first.deviceId, mOpenDeviceId)) {
                                    mOpenResult.postValue(ResponseModel.ofProgress(totalLength, (long) (totalLength * percent)));
                                }
                            }
                        });
                    } catch (IOException e) {
                        LogUtil.e("文件写入手机失败", e);
                        copySuccess = false;
                    } catch (Exception e) {
                        LogUtil.e("文件写入手机失败", e);
                        copySuccess = false;
                    }

                    //解压文件，并提炼出js文件，护着写入后台
                    if (copySuccess) {
                        try {
                            //以key 前缀，拼上版本号md5的文件夹作为解压之后的放置位置
                            String taskTag = getKey(infoPair.first) + "_" + EncryptUtils.encryptMD5ToString(infoPair.first.version);
                            File unzipFolder = new File(outputFile.getParent(), taskTag);
                            LogUtils.dTag(TAG, "解压到::" + unzipFolder.getPath());
                            List<File> unzipFiles = ZipUtils.unzipFile(outputFile, unzipFolder);
                            LogUtils.dTag(TAG, "解压到::" + unzipFolder.getPath() + ", 完成");
                            int foundCount = 0;
                            for (File srcFile : unzipFiles) {
                                // Matching is by substring of the file name; the last match found
                                // wins until two fields have been counted.
                                if (srcFile.getName().contains("index.android.bundle")) {
                                    infoPair.first.jsBundlePath = srcFile.getPath();
                                } else if (srcFile.getName().contains("module.json")) {
                                    String content = ConvertUtils.inputStream2String(new FileInputStream(srcFile), "utf-8");
                                    String moduleName = JsonUtils.getString(content, "name");
                                    // An empty `name` is skipped and not counted, so the loop
                                    // keeps looking for another `module.json`.
                                    if (TextUtils.isEmpty(moduleName)) {
                                        continue;
                                    }
                                    infoPair.first.moduleName = moduleName;
                                } else {
                                    continue;
                                }

                                foundCount++;
                                //找到两个够了，免得循环
                                if (foundCount >= 2) {
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils.eTag(TAG, e.getMessage());
                            emitter.onError(e);
                        } finally {
                            //将zip文件删除
                            FileUtils.delete(outputFile);
                        }

                        //储存到本地
                        LogUtils.dTag(TAG, "taskEnd:: path ");
                        // Only the ids, path, module name and version are stored;
                        // `readLocateConfig` restores the rest from the caller next time.
                        PackageInfo copy = new PackageInfo(infoPair.first.productId, infoPair.first.deviceId);
                        copy.jsBundlePath = infoPair.first.jsBundlePath;
                        copy.moduleName = infoPair.first.moduleName;
                        copy.version = infoPair.first.version;
                        getSPUtil().putString(tag, GsonUtils.toJson(copy));
                        infoPair.first.downloadComplete = true;
                        emitter.onNext(infoPair.first);
                        emitter.onComplete();
                    } else {
                        try {
                            // Copy failure fails the stream, which `execute` turns back into the
                            // input item through `onErrorReturn`.
                            emitter.onError(new IllegalArgumentException("copy failed!"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }

    /**
     * 下载文件，并解压这个文件，解压到指定的文件夹，key 前缀 + md5版本号version 组成它的文件夹，方便下次加载的时候，可以校验这个文件夹
     */
    private Function<Pair<PackageInfo, String>, ObservableSource<PackageInfo>> downloadAndUnzip() {
        return new Function<Pair<PackageInfo, String>, ObservableSource<PackageInfo>>() {

            @Override
            public ObservableSource<PackageInfo> apply(Pair<PackageInfo, String> packageInfoStringPair) throws Exception {
                return Observable.create(emitter -> {
                    LogUtils.dTag(TAG, "downloadAndUnzip :: " + ThreadUtils.isMainThread());
                    //如果有地址，但是和本地的没有变化，只要数据变化就出发通知
                    if (!TextUtils.isEmpty(packageInfoStringPair.first.jsBundlePath)) {
                        packageInfoStringPair.first.downloadComplete = TextUtils.isEmpty(packageInfoStringPair.second);
                        emitter.onNext(packageInfoStringPair.first);
                        //如果不需要下载直接关闭通道
                        if (packageInfoStringPair.first.downloadComplete) {
                            emitter.onComplete();
                            return;
                        }
                    }

                    String downloadUrl = packageInfoStringPair.second;

                    // No bundle and no URL: the item passes through unchanged, and `execute`'s
                    // `doOnNext` posts the missing-path error.
                    if (TextUtils.isEmpty(downloadUrl)) {
                        emitter.onNext(packageInfoStringPair.first);
                        emitter.onComplete();
                        return;
                    }

                    //后台下载任务的tag
                    final String tag = getKey(packageInfoStringPair.first);

                    //待输出的ReactNative压缩包文件名
                    final String fileName = tag + ".zip";
                    LogUtils.aTag(TAG, "target fileName :: " + fileName);
                    File downTaskDir = new File(mApplication.getFilesDir(), RN_FOLDER_NAME);
                    FileUtils.createOrExistsDir(downTaskDir);
                    // The zip lands in `rn_files` as "<key>.zip", so a later download for the same
                    // product reuses the same file name.
                    DownloadTask downloadTask = new DownloadTask.Builder(packageInfoStringPair.second, downTaskDir)
                            .setFilename(fileName)
                            .setMinIntervalMillisCallbackProcess(30) // 不要太频繁回调
                            .setPassIfAlreadyCompleted(false)        // 如果文件已经下载完成，再次执行时，是否跳过下载步骤
                            .setConnectionCount(1)
                            // 回调按顺序在下载线程执行，进度经 postValue 交给主线程
                            .setAutoCallbackToUIThread(false)
                            .build();
                    // The tag is the product key, which `ZipDownloadListener.taskStart` logs.
                    downloadTask.setTag(tag);

                    downloadTask.execute(new ZipDownloadListener() {


                        @Override
                        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                            // Progress is posted only while this item's device is the one the user
                            // opened; silent downloads report nothing.
                            if (TextUtils.equals(packageInfoStringPair.first.deviceId, mOpenDeviceId)) {
                                LogUtils.d("----->", currentOffset, totalLength);
                                mOpenResult.postValue(ResponseModel.ofProgress(totalLength, currentOffset));
                            }
                        }

                        @Override
                        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception error, @NonNull Listener1Assist.Listener1Model model) {
                            if (cause == EndCause.COMPLETED) {
                                //下载完成
                                if (task.getFile() != null) {
                                    List<File> unzipFiles = null;
                                    try {
                                        File srcFile = task.getFile();
                                        //以key 前缀，拼上版本号md5的文件夹作为解压之后的放置位置
                                        String taskTag = getKey(packageInfoStringPair.first) + "_" + EncryptUtils.encryptMD5ToString(packageInfoStringPair.first.version);
                                        File unzipFolder = new File(srcFile.getParent(), taskTag);
                                        LogUtils.dTag(TAG, "解压到::" + unzipFolder.getPath());
                                        unzipFiles = ZipUtils.unzipFile(srcFile, unzipFolder);
                                        LogUtils.dTag(TAG, "解压到::" + unzipFolder.getPath() + ", 完成");
                                        int foundCount = 0;
                                        // Stops after two fields are counted: a bundle path and a
                                        // non-empty module name.
                                        for (File unzipFile : unzipFiles) {
                                            if (unzipFile.getName().contains("index.android.bundle")) {
                                                packageInfoStringPair.first.jsBundlePath = unzipFile.getPath();
                                            } else if (unzipFile.getName().contains("module.json")) {
                                                String content = ConvertUtils.inputStream2String(new FileInputStream(unzipFile), "utf-8");
                                                String moduleName = JsonUtils.getString(content, "name");
                                                if (TextUtils.isEmpty(moduleName)) {
                                                    continue;
                                                }
                                                packageInfoStringPair.first.moduleName = moduleName;
                                            } else {
                                                continue;
                                            }

                                            foundCount++;
                                            //找到两个够了，免得循环
                                            if (foundCount >= 2) {
                                                break;
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        LogUtils.eTag(TAG, e.getMessage());
                                        emitter.onError(e);
                                        // An unzip error fails the stream and returns before the
                                        // record is saved, so the stored version stays at the
                                        // previous value.
                                        return;
                                    } finally {
                                        //退出时删除zip文件
                                        task.getFile().deleteOnExit();
                                    }
                                }

                                //储存到本地
                                LogUtils.dTag(TAG, "taskEnd:: path ");
                                // Saving happens before the completion emission, so a later
                                // `readLocateConfig` call sees the new version and path.
                                PackageInfo copy = new PackageInfo(packageInfoStringPair.first.productId, packageInfoStringPair.first.deviceId);
                                copy.jsBundlePath = packageInfoStringPair.first.jsBundlePath;
                                copy.moduleName = packageInfoStringPair.first.moduleName;
                                copy.version = packageInfoStringPair.first.version;
                                getSPUtil().putString(tag, GsonUtils.toJson(copy));

                                // `true` tells `execute` to drop the product from both task maps.
                                packageInfoStringPair.first.downloadComplete = true;
                                emitter.onNext(packageInfoStringPair.first);
                                emitter.onComplete();
                            } else if (!emitter.isDisposed()) {
                                Exception endError = error != null ? error : new IllegalStateException("download end: " + cause);
                                LogUtils.aTag(TAG, cause, endError.getMessage());
                                endError.printStackTrace();
                                try {
                                    emitter.onError(endError);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });

                    //保存task
                    mDownloadTasks.put(tag, downloadTask);
                });
            }
        };
    }

    /**
     * The key depends only on the product id, so all devices of one product share a cached record,
     * an in-flight slot and a zip name. For example, "abc" becomes "p_abc", and a null id becomes
     * "p_null".
     */
    final String getKey(PackageInfo packageInfo) {
        return "p_" + packageInfo.productId;
    }

    final SPUtil getSPUtil() {
        if (mSPUtil == null) {
            mSPUtil = SPUtil.newInstance(mApplication, SP_NAME);
        }
        return mSPUtil;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Pausing stops progress posts and navigation for the current screen; running chains still
        // finish and save their records.
        mOpenDeviceId = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.d("onDestroy");
        // Nothing is disposed while any product key is still in flight. The same check runs again
        // from each chain's `doOnComplete`.
        if (mExecuteTasks.isEmpty()) {
            for (Disposable disposable : mDisposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Mutable record passed through the chain and changed in place by the download steps. A
     * reduced copy is also the JSON form saved in preferences.
     */
    public static class PackageInfo {
        public String jsBundlePath;
        public String moduleName;
        public String version;
        public String productId;
        public String deviceId;
        public boolean virtual = false;
        //任务是否完成
        public boolean downloadComplete = true;

        public PackageInfo(String productId, String deviceId) {
            this.productId = productId;
            this.deviceId = deviceId;
        }

        public PackageInfo(String productId, String deviceId, boolean virtual) {
            this.productId = productId;
            this.deviceId = deviceId;
            this.virtual = virtual;
        }

        @Override
        public String toString() {
            return "PackageInfo{" +
                    "jsBundlePath='" + jsBundlePath + '\'' +
                    ", moduleName='" + moduleName + '\'' +
                    ", version='" + version + '\'' +
                    ", productId='" + productId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", virtual=" + virtual +
                    ", downloadComplete=" + downloadComplete +
                    '}';
        }
    }

    /**
     * Base listener that logs the start and leaves `connected` and `retry` empty, so callers only
     * implement `progress` and `taskEnd`.
     */
    public static abstract class ZipDownloadListener extends DownloadListener1 {

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
            LogUtils.aTag(TAG, "start download :: " + task.getTag());
        }

        @Override
        public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

        }
    }
}
