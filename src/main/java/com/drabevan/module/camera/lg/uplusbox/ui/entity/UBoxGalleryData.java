/*
 * Wraps one cloud-stored camera video as a gallery item. getData fetches a one-time download URL
 * through the repository, downloads the encrypted file into an app cache folder, decrypts it with
 * AES and caches the result under the video's file id. The inherited state field guards getData,
 * so only one load runs at a time and a finished file is reused while it still exists. Before each
 * new download the cache folder is capped by deleting its least recently modified files, and each
 * cache hit refreshes that file's modified time. download copies the decrypted file to the local
 * camera folder, getThumbnail pairs the video with an auth token, and delete asks the repository
 * to remove the file and reports the outcome on the EventBus.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.entity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.DateUtil;
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody;
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxNonceUrlEntity;
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video;
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType;
import com.drabevan.module.camera.lg.uplusbox.model.glide.UBoxPhoto;
import com.drabevan.module.camera.lg.uplusbox.model.repository.UPlusBoxRepository;
import com.drabevan.module.camera.lg.uplusbox.ui.event.UBoxDeleteItemEvent;
import com.drabevan.module.camera.lg.uplusbox.utils.DownloadRespond;
import com.drabevan.module.camera.lg.uplusbox.utils.Resource;
import com.drabevan.module.camera.lg.uplusbox.utils.RxDownloader;
import com.drabevan.module.camera.utils.AESUtils;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.FileUtils;
import com.drabevan.module.player.utils.MediaStoreUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

public class UBoxGalleryData extends GalleryData<File, UBoxPhoto> {
    public interface OnDeleteCallback {
        MutableLiveData<ApiResponseWithJava<String>> performDelete(Video video);
    }

    /**
     * May be null. In that case getThumbnail fetches a token using did.
     */
    private String auth = null;
    private Video video = null;
    /**
     * Device id. It stays null with the deprecated two-argument constructor, and it is passed to
     * the token, nonce-URL, delete and local-folder calls.
     */
    private String did = null;
    private boolean isCanDelete = true;
    private OnDeleteCallback onDeleteCallback = null;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    private RxDownloader rxDownloader = new RxDownloader();
    private UPlusBoxRepository uPlusBoxRepository = new UPlusBoxRepository();
    /**
     * Cache folder shared by every instance. Encrypted downloads and decrypted files both live
     * here, named from the video's file id.
     */
    private String storageDir = AppManagerKt.getApp().getCacheDir() + "/UBoxDownloadFile/";
    /**
     * Appended to the file id for the encrypted download. decryptFile strips it again to get the
     * cached name.
     */
    private String encrypt_file_suffix = "_encryption";
    /**
     * Fixed initialization vector, passed with the derived key to AESUtils.decryptFile.
     */
    byte[] ivBinaryArray = {0x2B, 0x7E, 0x15, 0x16, 0x28, (byte) 0xAE, (byte) 0xD2,
            (byte) 0xA6, (byte) 0xAB, (byte) 0xF7, 0x15, (byte) 0x88, 0x09, (byte) 0xCF,
            0x4F, 0x3C};

    @Deprecated
    public UBoxGalleryData(String auth, Video video) {
        this.auth = auth;
        this.video = video;
        mediaType = VIDEO_TYPE;
    }

    public UBoxGalleryData(@Nullable String auth, @NotNull String did, @NotNull Video video) {
        this.did = did;
        this.auth = auth;
        this.video = video;
        mediaType = VIDEO_TYPE;
    }

    @Override
    public Single<File> getData() {
        // LOADING rejects the call instead of starting a parallel download. LOADED reuses the file
        // only if it is still on disk.
        switch (state) {
            case LOADING:
                return Single.error(new IllegalStateException("Current state is LOADING, please cancel previous getData invoke"));
            case LOADED:
                if (data != null && data.exists()) {
                    return Single.just(data);
                }
                // The cached file is gone, so the state is reset and execution falls through into
                // NO_LOADED, since there is no break.
                setState(NO_LOADED);
            case NO_LOADED:
                // Deferred so the file id is read at subscription. A null or empty id fails with a
                // FileNotFoundException carrying a string resource.
                return Single.<File>defer(() -> {
                    if (null != video.getVideoFileId() && !video.getVideoFileId().isEmpty()) {
                        return Single.just(new File(storageDir + video.getVideoFileId()));
                    }
                    return Single.error(
                            new FileNotFoundException(AppManagerKt.getApp().getString(2132019252))
                    );
                })
                        .flatMap(
                                (Function<File, SingleSource<File>>) file -> {
                                    // Cache hit. Touching lastModified makes this file count as
                                    // newest when the cache is trimmed on a later download.
                                    if (file.exists()) {
                                        setState(LOADED);
                                        data = file;
                                        file.setLastModified(System.currentTimeMillis());
                                        return Single.just(file);
                                    }
                                    // Cache miss. The repository yields the nonce URL entity
                                    // paired with a value that is sent below as the Authorization
                                    // header.
                                    return uPlusBoxRepository
                                            .getUPlusFileOnceUrl(
                                                    video.getVideoSearchDownloadUrl(),
                                                    auth, video.getRequestId(), did,
                                                    video.getStorageService())
                                            .flatMapPublisher(
                                                    (Function<Pair<UPlusBoxNonceUrlEntity, String>, Publisher<Resource<DownloadRespond>>>) pair -> {
                                                        String mConnectUrl = pair.getFirst().getDownloadServerUrl();
                                                        // The result is the server URL plus the path
                                                        // scn/open/download and the query parameters nonce
                                                        // and fileId. appendEncodedPath keeps the slashes in
                                                        // the path as written.
                                                        String url = Uri.parse(mConnectUrl).buildUpon()
                                                                .appendEncodedPath("scn/open/download")
                                                                .appendQueryParameter("nonce", pair.getFirst().getNonce())
                                                                .appendQueryParameter("fileId", video.getVideoFileId())
                                                                .build()
                                                                .toString();
                                                        Map<String, String> hd = new HashMap<>();
                                                        hd.put("Authorization", pair.getSecond());
                                                        hd.put("Connection", "close");
                                                        String tid = video.getRequestId();
                                                        // Falls back to a random UUID when the video has no
                                                        // request id.
                                                        hd.put("TID", TextUtils.isEmpty(tid) ?
                                                                UUID.randomUUID().toString() : tid);

                                                        File downloadDir = new File(storageDir);
                                                        if (FileUtils.createOrExistsDir(downloadDir)) {
                                                            // Deletes leftover partial downloads for this file
                                                            // id, the names ending in .rxdownload, so the new
                                                            // download does not meet stale temp files.
                                                            File[] temps = downloadDir.listFiles((dir, name) ->
                                                                    name.startsWith(video.getVideoFileId() + encrypt_file_suffix)
                                                                            && name.endsWith(".rxdownload"));
                                                            if (null != temps) {
                                                                for (File temp : temps) {
                                                                    temp.delete();
                                                                }
                                                            }

                                                            File[] downloadFiles = downloadDir.listFiles();
                                                            if (null != downloadFiles) {
                                                                //根据修改时间对数组进行排序  旧 -> 新
                                                                Arrays.sort(downloadFiles, (o1, o2) -> {
                                                                    long diff = o1.lastModified() - o2.lastModified();
                                                                    if (diff > 0L) {
                                                                        return 1;
                                                                    }
                                                                    if (diff == 0L) {
                                                                        return 0;
                                                                    }
                                                                    return -1;
                                                                });

                                                                // Keeps only the 25 newest entries. With 30 files,
                                                                // deleteSize is 5 and indices 0 to 4, the oldest,
                                                                // are deleted. The count includes every entry in the
                                                                // folder, decrypted files included.
                                                                if (downloadFiles.length > 25) {
                                                                    int deleteSize = downloadFiles.length - 25;
                                                                    for (int i = 0; i < deleteSize; i++) {
                                                                        downloadFiles[i].delete();
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // The download is saved as fileId plus the suffix in
                                                        // the cache folder. The Resource stream it returns
                                                        // is read below for progress and for its final
                                                        // element.
                                                        return rxDownloader.downloadFile(url, false, hd, storageDir, video.getVideoFileId() + encrypt_file_suffix);
                                                    })
                                            .doOnNext((Consumer<Resource<DownloadRespond>>) resource -> {
                                                // LOADING resources forward their progress to
                                                // currentProgress. An ERROR resource resets the
                                                // state while the stream continues. Other statuses
                                                // pass through unchanged.
                                                switch (resource.getStatus()) {
                                                    case LOADING:
                                                        if (null != resource.getData()) {
                                                            currentProgress.postValue(resource.getData().getProgress());
                                                        }
                                                        break;
                                                    case ERROR:
                                                        setState(NO_LOADED);
                                                        break;
                                                }
                                            })
                                            .last(Resource.Companion.error("Not data", null))
                                            .filter(resource -> null != resource.getData())
                                            .toSingle()
                                            .map(resource -> {
                                                // Reached only when the stream's last resource
                                                // carries data. If the stream completes empty, last
                                                // substitutes an error resource without data. filter
                                                // drops any data-less last resource, and toSingle
                                                // then fails with NoSuchElementException, which
                                                // triggers the NO_LOADED reset.
                                                setState(LOADED);
                                                File downloadFile = new File(resource.getData().getFilePath());
                                                // A null result means decryption failed. The Single
                                                // then errors, and the outer doOnError sets
                                                // NO_LOADED even though LOADED was just set.
                                                File decryptFile = decryptFile(video.getKey(), downloadFile);
                                                if (decryptFile != null) {
                                                    data = decryptFile;
                                                    return decryptFile;
                                                } else {
                                                    throw new IllegalStateException("Decryption error");
                                                }
                                            }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                                }
                        )
                        .doOnSubscribe(disposable -> {
                            // Marks LOADING at subscription, so a second getData before this one
                            // ends gets the LOADING error. doOnError and doOnDispose below return
                            // the state to NO_LOADED, so a failed or cancelled load can be
                            // retried.
                            setState(LOADING);
                        })
                        .doOnError(throwable -> setState(NO_LOADED))
                        .doOnDispose(() -> setState(NO_LOADED));


            // Reached only if setState was given an int other than the three declared states.
            default:
                return Single.error(new Exception("Unknown state"));
        }
    }

    /**
     * Returns the decrypted file, or null if AESUtils reports failure or anything throws. The
     * encrypted file is deleted only after a successful decryption.
     */
    private File decryptFile(String mKey, File encryptFile) {
        try {
            // Key bytes are derived from the video's key string by AESUtils.generateKey.
            byte[] key = AESUtils.generateKey(mKey.toCharArray());
            File originalFile;
            String[] originalFileNames = encryptFile.getName().split("\\.");

            String filePath = encryptFile.getParent();
            // For example, a download named abc_encryption yields abc in the same folder, which is
            // the path the cache check in getData looks for. replace removes every occurrence of
            // the suffix.
            originalFile = new File(filePath + "/" + encryptFile.getName().replace(encrypt_file_suffix, ""));

            if (AESUtils.decryptFile(encryptFile, originalFile, key, ivBinaryArray)) {
                encryptFile.delete();
                return originalFile;
            }
        } catch (Exception e) {
            Log.e(UBoxGalleryData.class.getSimpleName(), "");
        }
        return null;
    }

    @Override
    public Single<UBoxPhoto> getThumbnail() {
        // Deferred so auth is checked at subscription. Without auth, a token is fetched on each
        // call using did and the storage service.
        return Single.defer((Callable<SingleSource<UBoxPhoto>>) () -> {
                    if (TextUtils.isEmpty(auth)) {
                        return uPlusBoxRepository.getUboxToken(did, video.getStorageService())
                                .map(new Function<String, UBoxPhoto>() {
                                    @Override
                                    public UBoxPhoto apply(String s) throws Exception {
                                        return new UBoxPhoto(video, s);
                                    }
                                });
                    } else {
                        return Single.just(new UBoxPhoto(video, auth));
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public String getTitle() {
        // A null type and a type code that fromInt does not recognise both fall back to the same
        // string resource.
        if (null == video.getVideoType()) {
            return AppManagerKt.getApp().getString(2132019250);
        }

        VideoType videoType = VideoType.Companion.fromInt(video.getVideoType());
        if (null == videoType) {
            return AppManagerKt.getApp().getString(2132019250);
        }

        return AppManagerKt.getApp().getString(videoType.getStrResId());
    }

    @Override
    public String getSubTitle() {
        // Month and day in the default locale, then a space, then the 12-hour time that DateUtil
        // formats from the same trigger time.
        return simpleDateFormat.format(video.getTriggerTime()) + " "
                + DateUtil.INSTANCE.formatHour12(
                AppManagerKt.getApp(),
                video.getTriggerTime()
        );
    }

    @SuppressLint("CheckResult")
    @Override
    public void delete() {
        // Deletes by file id for this device. The subscription is not kept, so it cannot be
        // cancelled from here.
        List<String> fileIDList = new ArrayList<>();
        fileIDList.add(video.getVideoFileId());
        uPlusBoxRepository.deleteVideosByFileId(new DeleteVideoBody(did, fileIDList))
                .subscribe(response -> {
                    // LOADING responses are ignored. Success posts this video with true, and any
                    // other final status posts a failure event with no video.
                    if (response.status == ApiResponseWithJava.Status.SUCCESS) {
                        Video delObj = video;
                        EventBus.getDefault().post(new UBoxDeleteItemEvent(delObj, true));
                    } else if (response.status != ApiResponseWithJava.Status.LOADING) {
                        EventBus.getDefault().post(new UBoxDeleteItemEvent(null, false));
                    }
                });
    }


    /**
     * Copies only an existing, readable regular file. Otherwise it returns false without touching
     * the target.
     */
    private boolean saveFileToLocal(File originalFile, File newOutFile) {
        if (originalFile.exists() && originalFile.isFile() && originalFile.canRead()) {
            return MediaStoreUtils.copyFile(AppManagerKt.getApp(), originalFile, newOutFile.getAbsolutePath());
        }
        return false;
    }

    @Override
    public Single<File> download() {
        // Loads or reuses the decrypted cache file, then copies it into the device's local camera
        // folder. For example, cached file abc becomes abc.mp4 in that folder.
        return getData().flatMap(new Function<File, SingleSource<File>>() {
            @Override
            public SingleSource<File> apply(File originalFile) throws Exception {
                File newOutFile = new File(
                        CameraLocalStoreUtil.getLocalDir(did) + File.separator + originalFile.getName() + ".mp4"
                );
                if (saveFileToLocal(originalFile, newOutFile)) {
                    return Single.just(newOutFile);
                } else {
                    // On copy failure the Single still succeeds, with a File built from an empty
                    // path instead of an error.
                    return Single.just(new File(""));
                }
            }
        });
    }

    public Video getVideo() {
        return video;
    }

    /**
     * Equality depends only on the wrapped video, so items with equal videos compare equal
     * whatever their load state. hashCode uses the same field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UBoxGalleryData that = (UBoxGalleryData) o;
        return video != null ? video.equals(that.video) : that.video == null;
    }

    @Override
    public int hashCode() {
        return video != null ? video.hashCode() : 0;
    }

    public void setOnDeleteCallback(OnDeleteCallback onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }
}
