package com.drabevan.module.camera.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.amazonaws.AbortedException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.evririo.aqara.application.utils.Callback;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.event.GalleryDownloadEvent;
import com.drabevan.module.player.utils.MediaStoreUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created process-wide singleton. Callers should go through getInstance() so that the task
 * ids and the disposables stay shared.
 */
public class AWSManager {
     public static final String GALLERY_DIR_NAME = "cameraGallery";
    public static final String NOMEDIA_PATH = "/.nomedia";

    /**
     * Result codes are negative so that they can never collide with the task ids returned on
     * success, which start at 1.
     */
    public static final int RESULT_ALREADY_EXISTS = -2;
    public static final int ERROR_INVALID_KEY = -3;
    public static final int ERROR_FAILED = -1;
    public static final int ERROR_UNKNOWN = -4;
    public static AWSManager instance;
    /**
     * A fixed 16-byte initialization vector passed to every AESUtils.decrypt call. Changing it
     * breaks decryption of objects that were encrypted with it.
     */
    public byte[] iv = new byte[]{(byte) 0x2b, (byte) 0x7e, (byte) 0x15, (byte) 0x16, (byte) 0x28, (byte) 0xae, (byte) 0xd2, (byte) 0xa6, (byte) 0xab, (byte) 0xf7, (byte) 0x15, (byte) 0x88, (byte) 0x09, (byte) 0xcf, (byte) 0x4f, (byte) 0x3c};
    /**
     * Incremented once per started download. The value after the increment is that download's id
     * and also the method's return value.
     */
    public volatile int taskCount = 0;
    /**
     * Holds the subscriptions of downloadVideoWithCallback, downloadVideoV2WithCallback and
     * downloadV3. Clearing it disposes them, which makes readWithProgress abort through
     * emitter.isDisposed().
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CacheManager cacheManager;
    /**
     * 100 MiB (104,857,600 bytes) for the whole cache, and 10 MiB per file; both are handed to
     * CacheManager at construction.
     */
    public int maxCacheBytes = 100 * 1024 * 1024;
    public int maxFileBytes = 10 * 1024 * 1024;

    public AWSManager() {

        // The root is cacheDir/cameraGallery/, the same tree that buildCachePath and the download
        // methods write into.
        String cacheRoot = AppManagerKt.getApp().getCacheDir() + File.separator + GALLERY_DIR_NAME + File.separator;
        cacheManager = new CacheManager(new File(cacheRoot), maxFileBytes, maxCacheBytes);
        // remove old nomedia
        File nomediaDir = new File(AppManagerKt.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + NOMEDIA_PATH);
        // File.delete only removes a file or an empty directory, so a non-empty .nomedia directory
        // under DCIM stays in place.
        if (nomediaDir.exists()) {
            nomediaDir.delete();
        }
    }

    /**
     * Returns 0 on success, or the not_found_file string resource id on any failure, so callers
     * can show the result directly as a message. The file is looked up in the cache using
     * galleryData.getPath() and then copied into the device's camera directory.
     */
    public static int saveToMediaStore(Context context, String deviceId, GalleryData galleryData) {

        String realVideoName = galleryData.getVideoName();
        // A zero-length entry whose video name starts with "lock" has no video, only a snapshot,
        // so the snapshot file name is used for both the lookup and the copy.
        if (galleryData.getVideoLen() == 0 && galleryData.getVideoName().startsWith("lock")) {
            realVideoName = galleryData.getSnapshotName();
        }

        File srcFile = AWSManager.getInstance().findCachedFile(context, galleryData.getPath(), realVideoName);

        // Missing files, directories and unreadable entries all map to the same not_found_file
        // code.
        if (srcFile == null || !srcFile.exists()) {
            return R.string.not_found_file;
        }

        if (!srcFile.isFile()) {
            return R.string.not_found_file;
        }

        if (!srcFile.canRead()) {
            return R.string.not_found_file;
        }

        if (MediaStoreUtils.copyFile(context, srcFile, CameraLocalStoreUtil.getCameraDir(deviceId) + File.separator + realVideoName)) {
            return 0;
        }
        return R.string.not_found_file;
    }

    /**
     * Reads the whole stream into memory, posting a progress percentage after each chunk of up to
     * 4096 bytes. The percentage goes to the callback when one is given, and otherwise to
     * EventBus. The stream is always closed. An abort returns an empty array, so callers must
     * check listener.abort() again before using the result.
     */
    public static byte[] readWithProgress(String deviceid, String remoteFile, long contentLen, InputStream in, TransferListener listener, Callback<Pair<String, Integer>> callback) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] bytes = new byte[4096];
            int totalReadLen = 0;
            int len;
            while ((len = in.read(bytes)) != -1) {
                out.write(bytes, 0, len);
                totalReadLen += len;
                // Example: with contentLen 1,000,000, after 40,960 bytes this gives (int) 4.096 =
                // 4, which is clamped to 5; after 500,000 bytes it gives 50. The listener's 100 is
                // posted only by the download methods once decryption has finished.
                int progress = (int) (1.0f * totalReadLen / contentLen * 100);
                //最小进度 5%
                if (progress <= 5) {
                    progress = 5;
                }

                //如果listener中断了下载,则中断操作
                if (listener != null && listener.abort()) {
                    // The abort check runs after the chunk is buffered but before progress is
                    // posted, so a cancelled download reports no further progress.
                    return new byte[0];
                }


                if (callback != null) {
                    callback.onSuccess(new Pair<>(remoteFile, progress));
                } else {
                    EventBus.getDefault().post(new GalleryDownloadEvent(deviceid, remoteFile, progress));
                }

            }
            return out.toByteArray();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            out.close();
        }
    }

    /**
     * The whole check-and-create runs under the class lock, so concurrent first calls create only
     * one instance.
     */
    public static AWSManager getInstance() {
        synchronized (AWSManager.class) {
            if (instance == null) {
                instance = new AWSManager();
            }
        }
        return instance;
    }

    /**
     * Fetches the S3 object under the key file, decrypts it with a key derived from the password,
     * and writes desFile. Returns taskid on success, ERROR_INVALID_KEY when the S3 error code
     * contains "Invalid", and ERROR_FAILED (-1) on abort or any other exception. Because the whole
     * body is read before desFile is opened, a failed download leaves no partial file behind.
     */
    public final int downloadObjectSpec(int taskid, AwsSpec awsSpec, String password, String file, File desFile, TransferListener listener, Callback<Pair<String, Integer>> callback) {

        FileOutputStream out = null;
        try {
            S3Object s3Object = getS3Object(awsSpec, file);
            S3ObjectInputStream s3ObjectInput = s3Object.getObjectContent();
            long contentLen = s3Object.getObjectMetadata().getContentLength();
            //有块大小的进度回调
            byte[] allBody = readWithProgress(file, desFile.getName(), contentLen, s3ObjectInput, listener, callback);

            //如果中断则返回
            if (listener != null && listener.abort()) {
                return -1;
            }

            // The decryption key is derived from the password characters on every call. A wrong
            // password shows up as an exception here and ends as ERROR_FAILED.
            byte[] unencrypted = AESUtils.decrypt(allBody, AESUtils.generateKey(password.toCharArray()), iv);
            out = new FileOutputStream(desFile);
            out.write(unencrypted);
            out.close();

            return taskid;
        } catch (Exception e) {
            // An SDK abort posts progress -1 so that progress observers can clear their state. The
            // method still falls through to return ERROR_FAILED.
            if (e instanceof AbortedException) {
                //中断
                EventBus.getDefault().post(new GalleryDownloadEvent(file, desFile.getName(), -1));
            }
            e.printStackTrace();
            if (e instanceof AmazonS3Exception) {
                boolean present = ((AmazonS3Exception) e).getErrorCode().contains("Invalid");
                if (present) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                    return ERROR_INVALID_KEY;
                }
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return ERROR_FAILED;
    }

    /**
     * The S3 key is filepath + filename with no separator inserted. Callers pass the deviceId as
     * filepath, which matches the local name deviceId + fileName.
     */
    public final Integer downloadAndDecryptSpec(int taskid, AwsSpec awsSpec, String password, String filepath, String filename, File desFile, TransferListener listener, Callback<Pair<String, Integer>> callback, Integer t) throws Exception {
        return downloadObjectSpec(taskid, awsSpec, password, filepath + filename, desFile, listener, callback);
    }

    public final Integer downloadAndDecrypt(int taskid, GallerySetData gallerySetData, String password, String filepath, String filename, File desFile, Callback<Pair<String, Integer>> callback, Integer t) throws Exception {
        return downloadObject(taskid, gallerySetData, password, filepath + filename, desFile, callback);
    }

    /**
     * The same flow as downloadObjectSpec, but the AWS settings come from GallerySetData and the
     * download cannot be aborted. Every failure collapses to -1.
     */
    public final int downloadObject(int taskid, GallerySetData gallerySetData, String password, String file, File desFile, Callback<Pair<String, Integer>> callback) {
        FileOutputStream out = null;
        try {
            S3Object s3Object = getS3Object(new AwsSpec(
                    gallerySetData.getAwsAccessKey(),
                    gallerySetData.getAwsSecretKey(),
                    gallerySetData.getSessionToken(),
                    gallerySetData.getRegion(),
                    gallerySetData.getBucketName(),
                    gallerySetData.getEndpoint()
            ), file);
            S3ObjectInputStream s3ObjectInput = s3Object.getObjectContent();
            long contentLen = s3Object.getObjectMetadata().getContentLength();
            //有块大小的进度回调
            byte[] allBody = readWithProgress(file, desFile.getName(), contentLen, s3ObjectInput, null, callback);
            byte[] unencrypted = AESUtils.decrypt(allBody, AESUtils.generateKey(password.toCharArray()), iv);
            out = new FileOutputStream(desFile);
            out.write(unencrypted);
            out.close();
            return taskid;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * Bridges a download to an emitter. An immediate RESULT_ALREADY_EXISTS or ERROR_FAILED is
     * emitted and completes at once. For a started download, ERROR_UNKNOWN is emitted first and
     * the final value comes later from the listener: RESULT_ALREADY_EXISTS on success, or the
     * error id (-1 or ERROR_INVALID_KEY) on failure.
     */
    public final void emitDownloadResult(Context context, AwsSpec awsSpec, String deviceId, String file, String pwd, ObservableEmitter emitter) throws Exception {
        int res = downloadVideoV2(context, awsSpec, deviceId, file, pwd, new TransferListener() {
            @Override
            public boolean abort() {
                // Disposing the subscription makes readWithProgress stop at its next chunk, so
                // unsubscribing cancels the transfer.
                return emitter.isDisposed();
            }

            @Override
            public void onError(int id, Exception e) {
                emitter.onNext(id);
                emitter.onComplete();
            }

            @Override
            public void onSuccess(int id) {
                // Success is reported as RESULT_ALREADY_EXISTS so that subscribers treat a fresh
                // download and an already cached file the same way.
                emitter.onNext(RESULT_ALREADY_EXISTS);
                emitter.onComplete();
            }
        });
        switch (res) {
            case RESULT_ALREADY_EXISTS:
                emitter.onNext(res);
                emitter.onComplete();
                break;
            case ERROR_FAILED:
                emitter.onNext(res);
                emitter.onComplete();
                break;
            default:
                //下载已开始,结果由TransferListener发出
                emitter.onNext(ERROR_UNKNOWN);
                break;
        }
    }

    /**
     * 从缓存中找到指定文件
     */
    public boolean isCached(Context context, String path, String filename) {
        // Resolves through buildCachePath, so an empty filename checks for the path itself, which
        // can be a directory.
        File file = findCachedFile(context, path, filename);
        if (file == null) {
            return false;
        }
        return true;
    }

    /**
     * 视频是否已下载，本地目录是否存在
     */
    public boolean isVideoCached(Context context, String deviceId, GalleryData galleryData) {
        // The same snapshot fallback for "lock" entries as in saveToMediaStore, so both check the
        // same local file name.
        String realVideoName = galleryData.getVideoName();
        if (galleryData.getVideoLen() == 0 && galleryData.getVideoName().startsWith("lock")) {
            realVideoName = galleryData.getSnapshotName();
        }
        File desFile = new File(CameraLocalStoreUtil.getCameraDir(deviceId) + File.separator + realVideoName);
        return desFile.exists();
    }

    /**
     * Copies src in 1 KiB chunks into DCIM/cameraGallery/share/ under the app's external files
     * directory and returns the copy. It returns null if the directory cannot be created or the
     * copy fails, and an existing file with the same name is overwritten.
     */
    public final File copyToShareDir(File src) throws Exception {
        //复制文件到cameraGallery目录下的share文件夹
        String newDirName = AppManagerKt.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/" + AWSManager.GALLERY_DIR_NAME +
                "/share/";

        File newDir = new File(newDirName);

        if (!newDir.exists()) {
            try {
                newDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        // The .nomedia marker keeps the shared copies out of media scanner results.
        ensureNoMediaDir(newDirName);

        File dest = new File(newDirName + src.getName());

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dest);
            byte[] bytes = new byte[1024];
            int c;
            while ((c = fis.read(bytes)) != -1) {
                fos.write(bytes, 0, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return dest;
    }

    /**
     * Creates the .nomedia marker inside newDirName as a directory, and only when nothing exists
     * at that path yet.
     */
    public final void ensureNoMediaDir(String newDirName) {
        File cacheDir = new File(newDirName + NOMEDIA_PATH);
        if (!cacheDir.exists()) {
            try {
                cacheDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads (and decrypts) one cloud file into the cache: emits ERROR_UNKNOWN (-4) once the
     * download has started, then RESULT_ALREADY_EXISTS (-2) when the file is there, or ERROR_FAILED
     * (-1). release() stops it.
     */
    public Observable<Integer> downloadV3(Context context, AwsSpec awsSpec, String path, String fileName, String key) {
        return Observable.<Integer>create(emitter -> emitDownloadResult(context, awsSpec, path, fileName, key, emitter))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposables::add)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<File> shareFileSingle(File originFile) {
        // Copies on an io thread and delivers on the main thread. A null from copyToShareDir
        // surfaces as an onError, because RxJava 2 map rejects null results.
        return Single.just(originFile).subscribeOn(Schedulers.io()).map(t -> copyToShareDir(t)).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach();
    }

    public void release() {
        disposables.clear();
    }

    /**
     * 获取s3Object
     */
    public S3Object getS3Object(AwsSpec awsSpec, String key) {
        // A new client is built for every request, so credentials or region changes in awsSpec
        // take effect immediately.
        AmazonS3 s3Client = createS3Client(awsSpec);
        S3Object s3Object = s3Client.getObject(awsSpec.getBucketName(), key);

        return s3Object;
    }

    /**
     * 判断目录是否存在,在aws的
     */
    public boolean doesObjectExist(AwsSpec awsSpec, String path, String dirName) {
        // Starts at true, so a failure to query S3 is reported as if the object exists.
        boolean exist = true;
        try {
            AmazonS3 s3Client = createS3Client(awsSpec);
            exist = s3Client.doesObjectExist(awsSpec.getBucketName(), path + dirName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exist;
    }

    public int downloadVideo(Context context, GallerySetData gallerySetData, String deviceId, String file, String pwd, TransferListener listener) {
        return downloadVideoWithCallback(context, gallerySetData, deviceId, file, pwd, listener, null);
    }

    /**
     * Returns RESULT_ALREADY_EXISTS when a non-empty cached copy is present, ERROR_FAILED when
     * there is no context or the directory cannot be made, and otherwise a new positive task id
     * while the download runs on an io thread. The listener later receives onSuccess(id) or
     * onError(-1).
     */
    public int downloadVideoWithCallback(Context context, GallerySetData gallerySetData, String deviceId, String fileName, String pwd, TransferListener listener, Callback<Pair<String, Integer>> callback) {

        if (context == null) {
            return ERROR_FAILED;
        }

        String newDirName = context.getCacheDir() + "/" + GALLERY_DIR_NAME + "/" + deviceId;

        File newDir = new File(newDirName);

        if (!newDir.exists()) {
            try {
                newDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                MainLooperHelper.Companion.getInstance().runOnMainThread(() -> {
                    Toast.makeText(context.getApplicationContext(), "download fail", Toast.LENGTH_SHORT).show();
                });
                return ERROR_FAILED;
            }
        }

        ensureNoMediaDir(context.getCacheDir() + "/" + GALLERY_DIR_NAME);

        // No separator is placed between deviceId and fileName. buildCachePath(context, deviceId,
        // fileName) builds the same string, so cache lookups find these files.
        File desFile = new File(newDirName + fileName);
        if (desFile.exists()) {
            // A zero-length file is treated as a previous failed attempt and is downloaded again.
            if (desFile.length() > 0) {
                return RESULT_ALREADY_EXISTS;
            }
        }
        this.taskCount++;
        final int id = this.taskCount;

        disposables.add(Single.just(1).subscribeOn(Schedulers.io())
                .map(t -> downloadAndDecrypt(id, gallerySetData, pwd, deviceId, fileName, desFile, callback, t))
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskId -> {
                    // A 100% event is posted before the listener runs, so progress observers see
                    // completion first.
                    if (taskId != ERROR_FAILED) {
                        EventBus.getDefault().post(new GalleryDownloadEvent(deviceId, fileName, 100));
                        listener.onSuccess(id);
                    } else {
                        listener.onError(-1, new Exception());
                    }
                }, error -> {
                    error.printStackTrace();
                    listener.onError(-1, new Exception());
                }));
        return this.taskCount;
    }

    /**
     * Returns null, never a missing File, so callers can treat null as "not cached".
     */
    public File findCachedFile(Context context, String path, String filename) {
        File desFile = new File(buildCachePath(context, path, filename));
        if (desFile.exists()) {
            return desFile;
        }
        return null;
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty. Each child is
     * passed to the media scanner after deletion so its media store entry is dropped. The result
     * reflects only the top-level delete.
     */
    public final boolean deleteRecursive(Context context, File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return false;
        }
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(context, child);
                if (context != null) {
                    MediaScannerConnection.scanFile(context, new String[]{child.getAbsolutePath()}, null, null);
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Deletes the cache entry and notifies the media scanner. When filename is null, the cache
     * path is the galleryData path itself, and the copy in the device's local camera directory is
     * deleted as well. Both deletions must succeed for the result to be true.
     */
    public boolean deleteVideo(Context context, GalleryData galleryData, String cameraDir, String filename) {
        File desFile = new File(buildCachePath(context, galleryData.getPath(), filename));
        boolean value = deleteRecursive(context, desFile);

        if (filename == null) {
            String realVideoName = galleryData.getVideoName();
            if (galleryData.getVideoLen() == 0 && galleryData.getVideoName().startsWith("lock")) {
                realVideoName = galleryData.getSnapshotName();
            }

            //删除本地相同目录的
            File desFile2 = new File(CameraLocalStoreUtil.getCameraDir(cameraDir) + File.separator + realVideoName);
            value &= deleteRecursive(context, desFile2);
            if (context != null) {
                MediaScannerConnection.scanFile(context, new String[]{desFile2.getAbsolutePath()}, null, null);
            }
        }

        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[]{desFile.getAbsolutePath()}, null, null);
        }

        return value;
    }

    public int downloadVideoV2(Context context,
                               AwsSpec awsSpec,
                               String deviceId, String fileName,
                               String password, TransferListener listener) {
        return downloadVideoV2WithCallback(context, awsSpec, deviceId, fileName, password, listener, null);
    }

    /**
     * Mirrors downloadVideoWithCallback but uses an AwsSpec, supports aborting through the
     * listener, and passes ERROR_INVALID_KEY through as its own error code. Example: the first
     * download of a new file returns 1, and its listener later gets onSuccess(1).
     */
    public int downloadVideoV2WithCallback(Context context,
                                           AwsSpec awsSpec,
                                           String deviceId, String fileName,
                                           String password, TransferListener listener,
                                           Callback<Pair<String, Integer>> callback) {

        if (context == null) {
            return ERROR_FAILED;
        }

        String newDirName = context.getCacheDir() + "/" + GALLERY_DIR_NAME + "/" + deviceId;

        File newDir = new File(newDirName);

        if (!newDir.exists()) {
            try {
                newDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                MainLooperHelper.Companion.getInstance().runOnMainThread(() -> {
                    Toast.makeText(context.getApplicationContext(), "download fail", Toast.LENGTH_SHORT).show();
                });
                return ERROR_FAILED;
            }
        }

        ensureNoMediaDir(context.getCacheDir() + "/" + GALLERY_DIR_NAME);

        File desFile = new File(newDirName + fileName);
        if (desFile.exists()) {
            if (desFile.length() > 0) {
                return RESULT_ALREADY_EXISTS;
            }
        }
        this.taskCount++;
        final int id = this.taskCount;

        try {
            // startService can throw IllegalStateException while the app is in the background. The
            // exception is caught so that the download still starts.
            context.getApplicationContext().startService(new Intent(context.getApplicationContext(), TransferService.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        disposables.add(Single.just(1).subscribeOn(Schedulers.io())
                .map(t -> downloadAndDecryptSpec(id, awsSpec, password, deviceId, fileName, desFile, listener, callback, t))
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskId -> {
                    // A taskId of -1 arrives both on abort and on failure, so an aborted download
                    // also reaches onError(-1).
                    switch (taskId) {
                        case ERROR_INVALID_KEY:
                            listener.onError(ERROR_INVALID_KEY, new Exception());
                            break;
                        case ERROR_FAILED:
                            listener.onError(-1, new Exception());
                            break;
                        default:
                            EventBus.getDefault().post(new GalleryDownloadEvent(deviceId, fileName, 100));
                            listener.onSuccess(id);
                            break;
                    }
                }, error -> {
                    error.printStackTrace();
                    listener.onError(-1, new Exception());
                }));
        return this.taskCount;
    }

    /**
     * Unlike downloadV3, this subscription is not added to disposables, so release() does not
     * cancel it.
     */
    public Observable<Integer> downloadObservable(Context context, AwsSpec awsSpec, String deviceId, String fileName, String pwd) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitDownloadResult(context, awsSpec, deviceId, fileName, pwd, emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public AmazonS3 createS3Client(AwsSpec awsSpec) {
        ClientConfiguration cfg = new ClientConfiguration();
        // No retries, and both timeouts are one hour (60 * 1000 * 60 = 3,600,000 ms), so a stalled
        // transfer fails only after a long wait.
        cfg.setMaxErrorRetry(0);
        cfg.setConnectionTimeout(60 * 1000 * 60);
        cfg.setSocketTimeout(60 * 1000 * 60);
        Region r = Region.getRegion(awsSpec.getRegion());
        // An empty endpoint together with a region name that resolves to null falls back to
        // CN_NORTH_1. With a non-empty endpoint, r stays null and the custom endpoint branch below
        // is used.
        if (r == null && awsSpec.getEndpoint().isEmpty()) {
            r = Region.getRegion(Regions.CN_NORTH_1);
        }

        final BasicSessionCredentials basicSessionCredentials = new BasicSessionCredentials(awsSpec.getAwsAccessKey(), awsSpec.getAwsSecretKey(), awsSpec.getSessionToken());
        AmazonS3 s3Client = null;
        if (r == null) {
            // The provider builds fresh session credentials from awsSpec on each call, and refresh
            // does nothing.
            s3Client = new AmazonS3Client(new AWSCredentialsProvider() {
                @Override
                public AWSCredentials getCredentials() {
                    return new BasicSessionCredentials(awsSpec.getAwsAccessKey(), awsSpec.getAwsSecretKey(), awsSpec.getSessionToken());
                }

                @Override
                public void refresh() {

                }
            }, cfg);
            s3Client.setEndpoint(awsSpec.getEndpoint());
        } else {
            s3Client = new AmazonS3Client(basicSessionCredentials, r, cfg);
            // The endpoint is set explicitly to the region's S3 endpoint so that requests go to
            // that region.
            s3Client.setEndpoint(r.getServiceEndpoint("s3"));
        }

        return s3Client;
    }

    public String buildCachePath(Context context, String path, String filename) {
        // Example: path "dev1" and filename "a.mp4" give cacheDir/cameraGallery/dev1a.mp4. An
        // empty or null filename yields cacheDir/cameraGallery/dev1.
        return context.getCacheDir() + "/" + GALLERY_DIR_NAME + "/" + path + ((TextUtils.isEmpty(filename)) ? "" : (filename));
    }
}
