/*
 * Bookshelf screen that shows the most recent book with its read ratio and a grid of shelved
 * books, both fetched with the stored token. It reloads on every resume and whenever the fragment
 * is shown again. Tapping a grid book fetches its detail, downloads its text into the external
 * cache directory and opens HwTxtPlayActivity on that file. A long press enters edit mode, where
 * the row checkboxes, the select-all box and the remove action share three pieces of state: each
 * book's check flag in list, selectList and isDisplay. Checkbox taps reach ViewClick through the
 * Callback interface, and ViewClick keeps those three in step.
 */
package com.example.yuedu.ui.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.yuedu.Bean.BookDetailBean;
import com.example.yuedu.Bean.BookRackBean;
import com.example.yuedu.R;
import com.example.yuedu.base.baseUi.BaseFragment;
import com.example.yuedu.base.net.BaseObserver;
import com.example.yuedu.base.net.RequestClient;
import com.example.yuedu.base.net.basbean.BaseResultBean;
import com.example.yuedu.base.net.download.DownLoadManager;
import com.example.yuedu.base.net.download.ProgressCallBack;
import com.example.yuedu.base.utils.ToastUtils;
import com.example.yuedu.base.utils.Utils;
import com.example.yuedu.ui.activity.HwTxtPlayActivity;
import com.example.yuedu.ui.activity.SelectActivity;
import com.example.yuedu.utils.Callback;
import com.example.yuedu.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//书架Fragment
public class BookRackFragment extends BaseFragment implements Callback{
    @BindView(R.id.book_img)
    ImageView bookImg;
    @BindView(R.id.book_schedule)
    TextView bookSchedule;
    @BindView(R.id.myridview)
    MyGridView myridview;
    @BindView(R.id.history_rl)
    RelativeLayout historyRl;
    @BindView(R.id.not_history_rl)
    RelativeLayout notHistoryRl;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.select_all_click)
    LinearLayout selectAllClick;
    @BindView(R.id.checkbox_all_click)
    CheckBox checkboxAllClick;

    /**
     * Recent book from the latest reply, read by the continue-reading click to rebuild the cached
     * file path from its name.
     */
    private BookRackBean.RecentBean recent;
    private BookrackAdapter bookAdapter;
    /**
     * Books shown in the grid. Adapter positions index directly into it, and each entry's check
     * flag drives its row checkbox.
     */
    private List<BookRackBean.BookOnShelfBean.DataBean> list = new ArrayList<>();

    /**
     * Edit-mode flag: when true, getView shows each row's checkbox. A long press sets it, and
     * close or remove clears it.
     */
    private Boolean isDisplay = false;
    /**
     * Mirrors the select-all checkbox's state after its click and is then passed to selectAllItem.
     */
    private Boolean selectType = false;
    /**
     * Books currently checked, in the order they were checked. removeBooks sends their ids, and
     * comparing its size with list's size decides the select-all box.
     */
    private List<BookRackBean.BookOnShelfBean.DataBean> selectList= new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookrack_layout;
    }

    @Override
    protected void processLogic() {
        // Only the adapter is built here. Data loads from onResume and onHiddenChanged, and both
        // need bookAdapter to be assigned already.
        initAdapter();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initAdapter() {
        // The fragment passes itself as the Callback, so checkbox taps inside rows reach
        // ViewClick.
        bookAdapter = new BookrackAdapter(this);
        myridview.setAdapter(bookAdapter);
        // Item clicks open the book whether or not edit mode is on.
        myridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转至阅读页面
                initBookData(list.get(position).getId());
            }
        });

        myridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //弹出全选和删除的按钮
                isDisplay = true;
                selectAllClick.setVisibility(View.VISIBLE);
                bookAdapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
    }

    /**
     * list and selectList are emptied, and the grid told, before the request; list is emptied again
     * when the reply lands, so each reload replaces entries instead of appending, even when two
     * reloads overlap.
     */
    private void initData() {
        list.clear();
        selectList.clear();
        bookAdapter.notifyDataSetChanged();
        String url = "bookshelf/books" + "?token=" + Utils.getToken();
        RequestClient.getApiInstance().getMyBookrack(url).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<BookRackBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookRackBean> bookRackBeanBaseResultBean) {
                        if (bookRackBeanBaseResultBean.getCode() == 1 &&
                                bookRackBeanBaseResultBean.getData() != null) {
                            BookRackBean data = bookRackBeanBaseResultBean.getData();
                            // Two visibility pairs, the history panel against its empty view and
                            // the grid against collectTv, are each chosen by whether the reply
                            // carries that part.
                            historyRl.setVisibility(data.getRecent() == null ? View.GONE : View.VISIBLE);
                            notHistoryRl.setVisibility(data.getRecent() == null ? View.VISIBLE : View.GONE);
                            myridview.setVisibility(data.getBookOnShelf().getData() == null ? View.GONE : View.VISIBLE);
                            collectTv.setVisibility(data.getBookOnShelf().getData() == null ? View.VISIBLE : View.GONE);
                            if (data.getRecent() != null) {
                                recent = data.getRecent();
                                bookName.setText(recent.getBookname());
                                Glide.with(mContext).load(recent.getCover()).into(bookImg);
                                // The ratio is shown as a percentage after a read prefix; for
                                // example, a ratio of 35 displays 已读35%.
                                bookSchedule.setText("已读" + recent.getRatio() + "%");
                            }
                            if (data.getBookOnShelf().getData() != null) {
                                List<BookRackBean.BookOnShelfBean.DataBean> books = data.getBookOnShelf().getData();
                                // Check flags are reset on the freshly parsed books, so nothing
                                // shows as selected after a reload.
                                for (int i = 0; i < books.size(); i++) {
                                    books.get(i).setCheck(false);
                                }
                                list.clear();
                                list.addAll(books);
                                bookAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the book's detail, downloads its text file to <external cache>/<bookname>.txt, and
     * opens it in HwTxtPlayActivity with the book id.
     */
    private void initBookData(String bookId) {
        // The dialog is cancelled in the error-reply, request-error, path-check failure, download
        // success and download error branches.
        mBuild.show();
        String url = "book/bookdetail" + "?token=" + Utils.getToken() + "&id=" + bookId;
        RequestClient.getApiInstance().getBookDetail(url).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<BookDetailBean>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<BookDetailBean> dataBeanBaseResultBean) {
                        if (dataBeanBaseResultBean.getCode() == 1 && dataBeanBaseResultBean.getData() != null) {
                            BookDetailBean data = dataBeanBaseResultBean.getData();
                            File externalCacheDir = mContext.getExternalCacheDir();
                            // The file name comes from the server's book name. isInsideDir
                            // abandons the load when that name resolves outside the cache
                            // directory; for example, a name of ../x lands in the cache
                            // directory's parent.
                            if (!isInsideDir(externalCacheDir, new File(externalCacheDir, data.getBookname() + ".txt"))) {
                                mBuild.cancelDialogForLoading();
                                ToastUtils.makeTextLong("加载失败...请稍后重试");
                                return;
                            }

                            // ProgressCallBack is given the directory and the file name
                            // separately, and onSuccess joins the same two again to hand the
                            // reader the full path.
                            DownLoadManager.load(data.getPath(), new ProgressCallBack(externalCacheDir.getAbsolutePath(), data.getBookname() + ".txt") {

                                // Progress updates are ignored, so the loading dialog stays up
                                // until success or error.
                                @Override
                                public void progress(long progress, long total) {
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    mBuild.cancelDialogForLoading();
                                    HwTxtPlayActivity.loadTxtFile(mContext,
                                            externalCacheDir.getAbsolutePath() + "/" + data.getBookname() + ".txt",
                                            data.getId());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mBuild.cancelDialogForLoading();
                                    ToastUtils.makeTextLong("加载失败...请稍后重试");
                                    System.out.println("e=======" + e.getMessage());
                                }
                            });
                        } else {
                            mBuild.cancelDialogForLoading();
                            // A non-success reply shows the server's own message as the toast.
                            ToastUtils.makeTextLong(dataBeanBaseResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBuild.cancelDialogForLoading();
                        // super.onError runs after the dialog is cancelled, so BaseObserver's own
                        // error handling still applies.
                        super.onError(e);
                    }
                });
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test. The separator appended to the base stops a sibling such as /x/cache2 from matching
     * /x/cache. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Toggles the tapped book's flag and adds it to or removes it from selectList to match. The
     * select-all box is then checked only when every book is selected: with three books, the third
     * tick makes 3 == 3 and the box turns on, and unticking one turns it off again. The CheckBox
     * has already toggled itself on the click, so no redraw is needed.
     */
    @Override
    public void ViewClick(View v, int position) {
        list.get(position).setCheck(!list.get(position).getCheck());
        if (!list.get(position).getCheck()){
            selectList.remove(list.get(position));
        }else {
            selectList.add(list.get(position));
        }
        checkboxAllClick.setChecked(selectList.size() == list.size());
    }

    /**
     * Grid adapter over the fragment's list. Every bind reads isDisplay and the book's check flag.
     */
    class BookrackAdapter extends BaseAdapter {
        private Callback viewCallback;

        public BookrackAdapter(Callback viewCallback) {
            this.viewCallback = viewCallback;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the book; the item click listener reads list
            // directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused through the ViewHolder stored as the view's tag, so every bind must
            // set all row state, including checkbox visibility and checked state.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.rack_book_layout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.checkBox.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
            Glide.with(mContext).load(list.get(position).getCover()).into(viewHolder.img);
            viewHolder.name.setText(list.get(position).getBookname());
            viewHolder.checkBox.setChecked(list.get(position).getCheck());

            // The listener is replaced on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewCallback.ViewClick(v, position);
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView name, zuozhe;
            CheckBox checkBox;

            ViewHolder(View itemView) {
                img = itemView.findViewById(R.id.book_img);
                name = itemView.findViewById(R.id.book_name);
                zuozhe = itemView.findViewById(R.id.book_zuozhe);
                checkBox = itemView.findViewById(R.id.checkbox);
            }
        }
    }


    /**
     * Reloads the shelf each time the fragment becomes visible again after a hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            initData();
        }
    }

    @Override
    public void onResume() {
        initData();
        super.onResume();
    }

    @OnClick({R.id.select_click, R.id.close_click,
            R.id.go_on_read_click, R.id.clear_rack_click,R.id.checkbox_all_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_click:
                // The argument 2 is passed through to SelectActivity as given.
                SelectActivity.startActivity(mContext, "2");
                break;
            case R.id.close_click:
                // Leaves edit mode: unchecks every book, empties selectList, clears the select-all
                // box, hides the action bar and redraws.
                isDisplay = false;
                selectAllItem(isDisplay);
                checkboxAllClick.setChecked(isDisplay);
                selectAllClick.setVisibility(View.GONE);
                selectList.clear();
                bookAdapter.notifyDataSetChanged();
                break;
            case R.id.go_on_read_click:
                // The path is built the same way initBookData names its download, so the book
                // opens from the file cached by an earlier tap.
                String bookPath = mContext.getExternalCacheDir().getAbsolutePath() + "/" + recent.getBookname() + ".txt";
                HwTxtPlayActivity.loadTxtFile(mContext, bookPath, Integer.valueOf(recent.getId()));
                break;
            case R.id.checkbox_all_click:
                // isChecked already reflects the toggle from this click, so selectType follows the
                // new state and selectAllItem applies it to every book.
                if (checkboxAllClick.isChecked()) {
                    selectType = true;
                }else {
                    selectType = false;
                }
                selectAllItem(selectType);
                break;
            case R.id.clear_rack_click:
                //移出书架
                if (selectList.size() >= 1){
                    removeBooks();
                }

                // Edit mode ends at once, before the removal reply arrives; the grid refreshes
                // again only when a successful reply triggers initData.
                isDisplay = false;
                selectAllItem(isDisplay);
                checkboxAllClick.setChecked(isDisplay);
                selectAllClick.setVisibility(View.GONE);
                selectList.clear();
                break;
        }
    }

    //删除书架书籍的方法
    private void removeBooks() {
        // mMap is inherited shared form state and is cleared first, so fields from an earlier
        // request are not sent along.
        mMap.clear();
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the ids with commas and no trailing comma; for example, ids 4, 9 and 12 give
        // 4,9,12.
        for (int i = 0; i <selectList.size() ; i++ ){
            if (i == selectList.size() - 1){
                stringBuffer.append(selectList.get(i).getId());
            }else {
                stringBuffer.append(selectList.get(i).getId() + ",");
            }
        }

        mMap.put("token",Utils.getToken());
        mMap.put("del_ids",stringBuffer.toString());
        RequestClient.getApiInstance().removeBook(mMap).compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<String>>() {
                    @Override
                    public void onResult(@NonNull BaseResultBean<String> dataBeanBaseResultBean) {
                        // Only a success reply with data reloads the shelf and toasts the returned
                        // text. Any other reply leaves the grid as it is.
                        if (dataBeanBaseResultBean.getCode() == 1 && dataBeanBaseResultBean.getData() != null){
                            initData();
                            ToastUtils.makeTextLong(dataBeanBaseResultBean.getData());
                        }
                    }
                });
    }

    /**
     * Sets every book's check flag, keeps selectList in step and redraws. It is also called with
     * false to clear flags after removal and on close.
     */
    private void selectAllItem(boolean isCheck) {
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isCheck);
        }
        // selectList is rebuilt from scratch, empty when clearing and holding every book when
        // selecting, so ViewClick's size comparison stays correct.
        if (isCheck) {
            selectList.addAll(list);
        }
        bookAdapter.notifyDataSetChanged();
    }
}
