/*
 * Reading screen that shows a whole downloaded txt file. loadTxtFile puts the path and book id in
 * the Intent. processLogic checks that the file exists, sets the title from the file name and
 * reads the content into one TextView. Any failure shows a toast and closes the screen. The detail
 * button opens BookDetailActivity for the same book id.
 */
package com.example.yuedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yuedu.Bean.TxtMsg;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseActivity;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.utils.ActivityManager;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * 阅读页：显示下载好的txt全文
 */
public class HwTxtPlayActivity extends BaseActivity {

    @BindView(R.id.txt_content_tv)
    TextView txtContentTv;
    private int bookId;

    /**
     * Starts the screen; path must be non-null, because processLogic builds a File from it.
     */
    public static void loadTxtFile(Context context, String path, int bookId) {
        Intent intent = new Intent(context, HwTxtPlayActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_txt_play_layout;
    }

    @Override
    protected void processLogic() {
        setSwipeBackEnable(false);
        ActivityManager.addActivity(this);
        setStatusBar();
        // -1 is the fallback when no bookId extra was given, and that value then reaches
        // BookDetailActivity unchanged.
        bookId = getIntent().getIntExtra("bookId", -1);
        File file = new File(getIntent().getStringExtra("path"));
        if (!file.exists()) {
            loadError(TxtMsg.FileNoExist);
            return;
        }
        // Only a trailing ".txt" is removed: "abc.txt" becomes "abc", while "a.txt.bak" stays as
        // it is.
        setBackTitle(file.getName().replaceAll("\\.txt$", ""));
        // The whole file is decoded as UTF-8 into one String, and try-with-resources closes the
        // source even when reading fails.
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            txtContentTv.setText(source.readUtf8());
        } catch (IOException e) {
            loadError(TxtMsg.InitError);
        }
    }

    private void loadError(TxtMsg msg) {
        // Every reason other than FileNoExist shows the "initialization failed" text.
        ToastUtils.makeTextLong(msg == TxtMsg.FileNoExist ? "文件不存在" : "初始化失败");
        finish();
    }

    @OnClick(R.id.book_detail_click)
    public void onViewClicked() {
        BookDetailActivity.startActivity(this, bookId);
    }
}
