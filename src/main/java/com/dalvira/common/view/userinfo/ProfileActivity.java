/*
 * Runs the signed-in user's profile screen: it shows the nickname, account and avatar stored in
 * shared preferences and sends taps on each row to a dialog or another screen. Signing out calls
 * the view model's logout, clears the stored token and password, and posts an OutloginEvent; this
 * activity is subscribed to that event and reacts by opening a routed screen and finishing. A new
 * avatar is taken with the camera or picked from the gallery through PictureSelector with a
 * compress engine, shown at once, and then uploaded. When the launching intent's "type" extra is
 * "s3", the upload asks for an upload URL, PUTs the raw bytes to it and reports the timestamped
 * URL; otherwise the file goes straight to updateUserAvator. Each successful upload path stores
 * the resulting value under "photo".
 */
package com.dalvira.common.view.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.bar.OnTitleBarListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dalvira.baselib.base.BaseActivity;
import com.dalvira.baselib.http.callback.ObserverCallback;
import com.dalvira.baselib.http.err.ResponseExcetion;
import com.dalvira.baselib.utils.ToastUtils;
import com.dalvira.baselib.utils.dalvira.DalviraUtils;
import com.dalvira.common.BR;
import com.dalvira.common.R;
import com.dalvira.common.aop.Permissions;
import com.dalvira.common.aop.SingleClick;
import com.dalvira.common.databinding.ActivityProfileBinding;
import com.dalvira.common.event.OutloginEvent;
import com.dalvira.common.manager.UserManager;
import com.dalvira.common.net.viewmodel.UserViewModel;
import com.dalvira.common.utils.Bitmaputils;
import com.dalvira.common.utils.CompressEngine;
import com.dalvira.common.utils.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick serves all five rows and tells them apart by view id.
 */
public class ProfileActivity extends BaseActivity<ActivityProfileBinding, UserViewModel> implements View.OnClickListener {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_profile;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private SharedPreferences sharedPreferences;
    /**
     * Shared by the logout and close-account flows; the avatar callbacks replace it with a fresh
     * edit().
     */
    private SharedPreferences.Editor editor;
    private int pretag = 1;

    @Override
    public void initData() {
        super.initData();
        binding.rychangepass.setOnClickListener(this);
        binding.ryoutlogin.setOnClickListener(this);
        binding.ryclose.setOnClickListener(this);
        binding.rynickname.setOnClickListener(this);
        binding.ryphoto.setOnClickListener(this);
        // This registration pairs with unregister in onDestroy, and onReceiveMsg depends on it.
        EventBus.getDefault().register(this);
        sharedPreferences = DalviraUtils.getSp();
        editor = DalviraUtils.getSpEdit();

        binding.profilenickname.setText(sharedPreferences.getString("username", ""));
        // The second setText overrides the first, so the label ends up showing the stored
        // nickname, or an empty string when none is stored.
        binding.profilenickname.setText(sharedPreferences.getString("nickname", ""));
        binding.profileaccount.setText(sharedPreferences.getString("username", ""));

        // Skipping both caches makes Glide fetch the avatar again each time, so a changed image
        // stored under the same URL is not served stale.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        String avatar = sharedPreferences.getString("photo", "");
        // Only non-empty values ending in .jpg or .png go through Bitmaputils.gettimelly; any
        // other value is handed to Glide as it is.
        if (!TextUtils.isEmpty(avatar) && (avatar.endsWith(".jpg") || avatar.endsWith(".png"))) {
            avatar = Bitmaputils.gettimelly(avatar);
        }
        Glide.with(this)
                .load(avatar)
                .apply(options)
                .into(binding.photoprofile);

        binding.titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });

    }

    /**
     * 退出登录post请求
     */
    private void logoutpost() {
        // The failure branch does nothing, so the user stays on this screen without any message.
        viewModel.logout(new ObserverCallback<String>() {
            @Override
            public void success(String s) {

                //清空password sp数据
                editor.putString("usertoken", "");
                // commit writes synchronously, so the cleared credentials are on disk before the
                // logout event is posted.
                editor.putString("password", "");
                editor.commit();
                UserManager.logout();
                // This activity's own onReceiveMsg also receives the event because it is
                // registered, so navigation happens before or alongside the finish below.
                EventBus.getDefault().post(new OutloginEvent(1, "outlogin"));
                finish();
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {

            }
        });

    }

    /**
     * 关闭账户弹窗
     */
    private void showCloseAccountDialog() {
        // Each of the bottom-sheet dialogs follows the same order: show() first, then replace the
        // window content, so the custom view overrides the layout AlertDialog installs when it is
        // shown.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.colsedailog, null, false);
        ImageView close = view.findViewById(R.id.counntclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView closeAccount = view.findViewById(R.id.dailogcolseaccount);
        closeAccount.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The close-account screen gets the username and token as extras read from
                // preferences at the moment of the tap.
                Intent intent = new Intent(ProfileActivity.this, CloseaccountActivity.class);
                intent.putExtra("username", sharedPreferences.getString("username", ""));
                intent.putExtra("usertoken", sharedPreferences.getString("usertoken", ""));
                editor.putString("nickname", "");
                editor.putString("photo", "");
                startActivity(intent);
            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height together with BOTTOM gravity make the dialog sit along the
        // bottom edge.
        window.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 退出登录提示弹窗
     */
    private void showSignOutDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.outlogdailog, null, false);
        ImageView close = view.findViewById(R.id.outlogclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView signOut = view.findViewById(R.id.dailogsingou);
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout runs asynchronously, so the dialog closes right away whatever the result.
                logoutpost();
                dialog.dismiss();
            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //接收eventbus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(OutloginEvent message) {
        Log.e("event", "onReceiveMsg: " + message.toString());
        // NEW_TASK together with CLEAR_TOP opens the routed screen and clears the activities above
        // it if it is already on the stack; this screen then finishes.
        ARouter.getInstance().build("/module_base/aty/readesign").
                withFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // @SingleClick on this method applies to every row dispatched below.
        int viewid = v.getId();

        if (viewid == R.id.rychangepass) {
            Intent intent = new Intent(ProfileActivity.this, ChangepasswordActivity.class);
            startActivity(intent);

        } else if (viewid == R.id.ryoutlogin) {
            showSignOutDialog();
        } else if (viewid == R.id.ryclose) {
            showCloseAccountDialog();
        } else if (viewid == R.id.rynickname) {
            Intent intent = new Intent(ProfileActivity.this, NicknameActivity.class);
            intent.putExtra("usertoken", sharedPreferences.getString("usertoken", ""));
            startActivity(intent);
        } else if (viewid == R.id.ryphoto) {

            showPhotoChoiceDialog();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart runs when the user comes back to this stopped screen, so a nickname saved to
        // preferences in the meantime appears.
        binding.profilenickname.setText(sharedPreferences.getString("nickname", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择功能
     */
    private void showPhotoChoiceDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.photodailog, null, false);

        TextView takephoto = view.findViewById(R.id.takephoto);
        takephoto.setOnClickListener(new View.OnClickListener() {
            // Taking a photo is gated on both camera and media-read permissions through the
            // @Permissions aspect.
            @Permissions({Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES})
            @Override
            public void onClick(View v) {
                // The avatar is hidden while the camera is open and made visible again in onResult
                // or onCancel.
                binding.photoprofile.setVisibility(View.GONE);
                openCamera();
                dialog.dismiss();
            }
        });
        // Picking from the gallery needs only the media-read permission.
        TextView choosePhoto = view.findViewById(R.id.chosephoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Permissions({Manifest.permission.READ_MEDIA_IMAGES})
            @Override
            public void onClick(View v) {
                picchose();
                dialog.dismiss();
            }
        });

        TextView cancel = view.findViewById(R.id.canclephoto);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 权限显示
     */
    private void showPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.premissiondailog, null, false);
        ImageView close = view.findViewById(R.id.findclose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView confirm = view.findViewById(R.id.tvdailogadd);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // The captured image is compressed before resultCallbackListener receives it.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new CompressEngine.ImageFileCompressEngine())
                .forResult(resultCallbackListener);

    }

    public void picchose() {
        // The gallery allows a single image, hides its in-grid camera entry and loads thumbnails
        // with Glide.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new CompressEngine.ImageFileCompressEngine())
                .forResult(resultCallbackListener);
    }

    /**
     * Both the camera and the gallery paths deliver their results here.
     */
    private OnResultCallbackListener<LocalMedia> resultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // An empty result returns without showing or uploading anything.
            if (result.size() <= 0) {
                return;
            }
            LocalMedia media = result.get(0);
            // The compressed copy is the file both displayed and uploaded; decodeFile gives null
            // when it cannot be decoded, and the upload below is then skipped.
            String cutPath = media.getCompressPath();
            Bitmap bitmap = BitmapFactory.decodeFile(cutPath);
            binding.photoprofile.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(ProfileActivity.this)
                    .load(bitmap)
                    .apply(options)
                    .into(binding.photoprofile);

            if (bitmap != null) {
                // The "s3" extra selects the three-step upload (getUploadUrl, uploadImg, postUrl);
                // any other value, including a missing one, uploads the file directly.
                if ("s3".equals(getIntent().getStringExtra("type"))) {
                    getUploadUrl(new File(cutPath));
                } else {
                    updatepost(new File(cutPath));
                }

            }

        }

        @Override
        public void onCancel() {
            binding.photoprofile.setVisibility(View.VISIBLE);
        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The server returns the URL string that uploadImg PUTs the image bytes to.
     */
    private void getUploadUrl(File file) {
        viewModel.getUploadUrl(new ObserverCallback<String>() {
            @Override
            public void success(String response) {
                uploadImg(response, file);
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }

    private void uploadImg(String url, File file) {
        // Sends the whole file as one raw PUT body with an image/jpeg content type; File2byte
        // returns null if the file cannot be read.
        AndroidNetworking.put(url).setContentType("image/jpeg").addByteBody(File2byte(file)).setTag("uploadTestsss").setPriority(com.androidnetworking.common.Priority.MEDIUM)
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        //上传进度回调
                    }
                })
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // 去掉查询参数，追加时间戳避免缓存
                        String photoUrl = url.substring(0, url.indexOf("?"));
                        photoUrl += "?" + Calendar.getInstance().getTimeInMillis();
                        postUrl(photoUrl);
                    }

                    @Override
                    public void onError(ANError error) {
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /*
     *File转byte[]字节流
     *@param tradeFile
     *@return
     */
    public static byte[] File2byte(File tradeFile) {
        // Stays null and is returned as null when reading throws an IOException.
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(tradeFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            byte[] b = new byte[1024];
            int n;
            // Copies the file in 1024-byte chunks until read returns -1 at end of file; the output
            // buffer grows as needed.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 修改用户头像
     */
    private void postUrl(String url) {
        // On success the timestamped URL becomes the stored "photo", which initData loads the next
        // time the screen opens.
        viewModel.updateUserAvator2(url, new ObserverCallback<String>() {
            @Override
            public void success(String response) {
                // A fresh editor is used here, and the result is committed synchronously before
                // the log line reads it back.
                editor = sharedPreferences.edit();
                editor.putString("photo", url);
                editor.commit();
                Log.d("xiugai", "onResponse: 修改sher" + sharedPreferences.getString("photo", ""));
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }

    /**
     * 修改用户头像
     */
    private void updatepost(File file) {
        viewModel.updateUserAvator(file, new ObserverCallback<String>() {
            @Override
            public void success(String response) {
                editor = sharedPreferences.edit();
                // On this path the server's response string itself is stored as the avatar value.
                editor.putString("photo", response);
                editor.commit();
                Log.d("xiugai", "onResponse: 修改sher" + sharedPreferences.getString("photo", ""));
            }

            @Override
            public void failure(ResponseExcetion responseExcetion) {
                ToastUtils.showShort(responseExcetion.getMsg());
            }
        });
    }


    /**
     * Scales to the exact target size with separate x and y factors, so the aspect ratio can
     * change; for example, 400x200 to 100x100 uses 0.25 and 0.5.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on, so the scaled pixels are smoothed instead of taken from the nearest
        // source pixel.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

}
