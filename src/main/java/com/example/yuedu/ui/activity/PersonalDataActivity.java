/*
 * Shows and edits the signed-in user's profile. On start it fetches the profile and fills in the
 * nickname, phone, remark and a round avatar. Saving posts the edited nickname and remark. Tapping
 * the avatar opens the system image picker; the picked image is read into memory and uploaded as a
 * multipart form. All three requests carry the token from Utils.getToken(), and the two form
 * requests share the base class's mMap, which each clears before filling. Responses change the
 * screen only when their code equals 1.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.yuedu.Bean.MineDataBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.utils.ActivityManager;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity {

    /**
     * Request code for the picker; onActivityResult matches on it to tell the picked image apart
     * from other results.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.remark_edit)
    EditText remarkEdit;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonalDataActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal_data_layout;
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        setBackTitle("个人资料");
        // mMap is shared with the save request, so it is cleared first to drop keys left over from
        // an earlier call.
        mMap.clear();
        mMap.put("token", Utils.getToken());
        RequestClient.getApiInstance().getMineData(mMap).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<MineDataBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<MineDataBean> response) {
                        // Any code other than 1 leaves the fields as they were.
                        if (response.getCode() == 1) {
                            MineDataBean data = response.getData();
                            usernameEdit.setText(data.getNick_name());
                            // The phone view shows the account's username field.
                            phoneTv.setText(data.getUsername());
                            remarkEdit.setText(data.getRemark());
                            showHead(data.getAvatar());
                        }
                    }
                });
    }

    /**
     * Loads the image at url into the head view, cropped to a circle. It is used both for the
     * fetched profile and for the address returned after an upload.
     */
    private void showHead(String url) {
        Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
    }

    @OnClick({R.id.head_click, R.id.save_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_click:
                // ACTION_GET_CONTENT with an image MIME type lets the user pick any image; the
                // result comes back in onActivityResult under PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.save_click:
                mMap.clear();
                mMap.put("token", Utils.getToken());
                // The avatar is not part of this request; it changes only through uploadAvatar.
                mMap.put("nick_name", usernameEdit.getText().toString());
                mMap.put("remark", remarkEdit.getText().toString());
                RequestClient.getApiInstance().editUserInfo(mMap).compose(RequestClient.getExceptionScheduler())
                        .subscribe(new BaseObserver<BaseResultBean<String>>() {
                            @Override
                            public void onResult(@NonNull BaseResultBean<String> response) {
                                if (response.getCode() == 1) {
                                    // On success, the server's data string is shown as the toast
                                    // text.
                                    ToastUtils.makeTextLong(response.getData());
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, is ignored, so no upload starts.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            uploadAvatar(data.getData());
        }
    }

    /**
     * 上传所选图片作为头像
     */
    private void uploadAvatar(Uri uri) {
        // The whole image is read into a byte array on the calling thread before the request is
        // built, and try-with-resources closes the stream on either outcome.
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            // A read failure shows a toast and stops before any network call.
            ToastUtils.makeTextLong("图片读取失败");
            return;
        }
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), Utils.getToken());
        // The part is always named avatar.jpg, whatever the picked file's real name or format. The
        // token travels as a separate plain-text part.
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "avatar.jpg",
                RequestBody.create(MediaType.parse("image/*"), bytes));
        RequestClient.getApiInstance().uploadAvatar(token, avatar).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> response) {
                        if (response.getCode() == 1) {
                            // The response data is taken as the new avatar address and shown at
                            // once, without fetching the profile again.
                            showHead(response.getData());
                        }
                    }
                });
    }
}
