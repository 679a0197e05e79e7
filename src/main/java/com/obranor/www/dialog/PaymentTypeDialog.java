/*
 * An Android dialog that offers nine mutually exclusive options as tappable text rows and reports
 * the chosen option's number to a listener supplied by the caller. The constructor inflates the
 * layout, routes every clickable view to the single onClick, and starts with option 0 selected.
 * Each option tap stores a number from 0 to 8 in the public index field and calls indexData to
 * restyle all nine rows so only that one looks selected. Nothing is reported until the confirm
 * view is tapped: that passes index to OnItemListener.onItemSignin and then dismisses, while the
 * ll_close view dismisses without calling the listener.
 */
package com.obranor.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.www.R;

/**
 * Acts as its own click listener, so one onClick tells views apart by id instead of using a
 * separate listener object per view.
 */
public class PaymentTypeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Dereferenced without a null check in the tv_sure case, so it must be non-null whenever the
     * confirm view can be tapped; it is called at most once per confirm tap.
     */
    private OnItemListener listener;

    /**
     * The nine option rows below are all restyled on every indexData call, and each one stays
     * final because it is bound only once, in the constructor.
     */
    private final TextView mTvAllType;
    private final TextView mTvChongzhi;
    private final TextView mTvDingdanzhifu;
    private final TextView mTvTuikuan;
    private final TextView mTuihuodan;
    private final TextView tv_diaobo_shouru;
    private final TextView tv_diaobo_quxiao;
    private final TextView tv_diaobo_zhichu;
    /**
     * Despite its name, tv_close is an ordinary selectable option mapped to number 4, not a close
     * button; dismissing is done by ll_close.
     */
    private final TextView mTvClose;

    /**
     * Holds the pending selection, 0 to 8, that is reported on confirm. Assigning it from outside
     * does not repaint the rows; indexData must be called with the same number, or the highlighted
     * row and the reported value will disagree.
     */
    public int index;

    public PaymentTypeDialog(Context context, OnItemListener listener) {
        // Uses the app's R.style.dialog theme for the window.
        super(context, R.style.dialog);
        this.mContext = context;
        this.listener = listener;
        // Must come before the findViewById calls, because until a content view is set they find
        // nothing and the casts and setOnClickListener calls below would fail.
        setContentView(R.layout.dialog_payment_type);
        // Touching outside the dialog does not dismiss it, but the Back key still cancels it by
        // default; neither path calls the listener.
        setCanceledOnTouchOutside(false);
        // Kept as a local because onClick only needs its id; tapping it dismisses without
        // reporting the current index.
        LinearLayout mLlClose = (LinearLayout) findViewById(R.id.ll_close);
        mLlClose.setOnClickListener(this);
        mTvAllType = (TextView) findViewById(R.id.tv_all_type);
        mTvAllType.setOnClickListener(this);
        mTvChongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        mTvChongzhi.setOnClickListener(this);
        mTvDingdanzhifu = (TextView) findViewById(R.id.tv_dingdanzhichu);
        mTvDingdanzhifu.setOnClickListener(this);
        mTvTuikuan = (TextView) findViewById(R.id.tv_tuikuan);
        mTvTuikuan.setOnClickListener(this);
        mTuihuodan = (TextView) findViewById(R.id.tv_tuihuodan);
        mTuihuodan.setOnClickListener(this);
        tv_diaobo_shouru = (TextView) findViewById(R.id.tv_diaobo_shouru);
        tv_diaobo_shouru.setOnClickListener(this);
        tv_diaobo_quxiao = (TextView) findViewById(R.id.tv_diaobo_quxiao);
        tv_diaobo_quxiao.setOnClickListener(this);
        tv_diaobo_zhichu = (TextView) findViewById(R.id.tv_diaobo_zhichu);
        tv_diaobo_zhichu.setOnClickListener(this);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(this);


        // The confirm view, also kept local; its tap is the only path that delivers index to the
        // listener.
        TextView mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);

        // Every new instance starts on option 0, both in the field and on screen. Because show()
        // does not reset anything, dismissing and re-showing the same instance keeps the last
        // selection.
        index = 0;
        indexData(0);
    }

    @Override
    public void onClick(View view) {
        // Each option case sets the field and repaints with the same literal, so the stored value
        // and the highlighted row stay in step; a view id not listed here is ignored.
        switch (view.getId()) {
            case R.id.ll_close:
                // Leaves index as it was, so a later show() of this instance still has the same
                // option highlighted.
                dismiss();
                break;

            case R.id.tv_all_type:
                //全部类型
                index = 0;
                // Repaints only; the listener is not told until tv_sure is tapped, so the user can
                // change their mind any number of times.
                indexData(0);
                break;
            case R.id.tv_chongzhi:
                //充值
                index = 1;
                indexData(1);
                break;
            case R.id.tv_dingdanzhichu:
                //支出
                index = 2;
                // The view id is tv_dingdanzhichu while the field is mTvDingdanzhifu; both refer
                // to this same row, number 2.
                indexData(2);
                break;
            case R.id.tv_tuikuan:
                //退款
                index = 3;
                indexData(3);
                break;
            case R.id.tv_close:
                //关闭
                index = 4;
                // Selecting tv_close only highlights row 4; unlike ll_close, it leaves the dialog
                // open.
                indexData(4);
                break;
            case R.id.tv_tuihuodan:
                //退货单
                index = 5;
                // The numbering does not follow field order: mTuihuodan is 5 and the tv_diaobo
                // rows take 6 to 8, so any code that reads the reported index must use this
                // mapping.
                indexData(5);
                break;
            case R.id.tv_diaobo_shouru:
                //调拨收入
                index = 6;
                indexData(6);
                break;
            case R.id.tv_diaobo_quxiao:
                //调拨取消
                index = 7;
                indexData(7);
                break;
            case R.id.tv_diaobo_zhichu:
                //调拨支出
                index = 8;
                indexData(8);
                break;
            case R.id.tv_sure:

                // The listener runs while the dialog is still showing, and dismiss follows it. If
                // onItemSignin throws, dismiss is skipped. Example: tapping tv_tuikuan and then
                // tv_sure calls onItemSignin(3); tapping tv_sure straight away reports 0.
                listener.onItemSignin(index);
                // Dismisses rather than cancels, so a cancel listener, if one were set, would not
                // run on this path.
                dismiss();
                break;
        }
    }

    /**
     * The parameter shadows the field and is only used to choose styling; calling indexData(3)
     * from outside highlights row 3 but leaves the index field unchanged, so a later confirm still
     * reports the old value. Each branch writes all nine rows, so the previous highlight is
     * cleared without remembering which row it was. A number outside 0 to 8 matches no branch and
     * leaves every row as it was.
     */
    public void indexData(int index) {
        if (index == 0) {
            //全部类型
            mTvAllType.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Selected style: background #F5F5F5, text #333333, size 16. The other eight rows get
            // #FFFFFF, #999999 and 14, so the chosen row stands out by both colour and size.
            mTvAllType.setTextColor(Color.parseColor("#333333"));
            // COMPLEX_UNIT_DIP sets the size in dp, so the text does not follow the system
            // font-scale setting the way sp units would.
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

            // Every remaining row is reset to the unselected style, which clears the highlight
            // left by any earlier selection.
            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);


            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        } else if (index == 1) {
            //充值
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            //充值
            mTvChongzhi.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Within a branch, the order in which the rows are styled does not matter, because
            // each view is written exactly once with its final colours and size.
            mTvChongzhi.setTextColor(Color.parseColor("#333333"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (index == 2) {
            //支出
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            // 支出
            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Row 2 is selected here; the eight rows above and below in this branch get the
            // unselected style.
            mTvDingdanzhifu.setTextColor(Color.parseColor("#333333"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);


            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (index == 3) {
            //退款
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            // 退款
            mTvTuikuan.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Row 3, mTvTuikuan, is highlighted; if a new row is added to the layout, it needs an
            // unselected block in this branch and in every other branch.
            mTvTuikuan.setTextColor(Color.parseColor("#333333"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (index == 4) {
            //关闭
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            // 关闭
            mTvClose.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Row 4 is tv_close, highlighted as a normal option; this branch does not close or
            // dismiss anything.
            mTvClose.setTextColor(Color.parseColor("#333333"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);


            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (index == 5) {
            //退货单
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            // Row 5 takes the selected style here; there is no separate marker comment, but the
            // pattern is the same as in the other branches.
            mTuihuodan.setBackgroundColor(Color.parseColor("#F5F5F5"));
            mTuihuodan.setTextColor(Color.parseColor("#333333"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);


            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (index == 6) {
            //调拨收入
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            // Row 6 selected; the other eight rows, including the other two tv_diaobo rows, are
            // reset to the unselected style.
            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#333333"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (index == 7) {
            //调拨取消
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            // Row 7 selected; only this view gets 16 and #333333 in this branch.
            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#333333"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        } else if (index == 8) {
            //调拨支出
            mTvAllType.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvAllType.setTextColor(Color.parseColor("#999999"));
            mTvAllType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvChongzhi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvChongzhi.setTextColor(Color.parseColor("#999999"));
            mTvChongzhi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvDingdanzhifu.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvDingdanzhifu.setTextColor(Color.parseColor("#999999"));
            mTvDingdanzhifu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvClose.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvClose.setTextColor(Color.parseColor("#999999"));
            mTvClose.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTvTuikuan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTvTuikuan.setTextColor(Color.parseColor("#999999"));
            mTvTuikuan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            mTuihuodan.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mTuihuodan.setTextColor(Color.parseColor("#999999"));
            mTuihuodan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_shouru.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_shouru.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_shouru.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            tv_diaobo_quxiao.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tv_diaobo_quxiao.setTextColor(Color.parseColor("#999999"));
            tv_diaobo_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            // Row 8 is the highest number that indexData handles, so it is the upper end of the
            // range that onClick can store.
            tv_diaobo_zhichu.setBackgroundColor(Color.parseColor("#F5F5F5"));
            tv_diaobo_zhichu.setTextColor(Color.parseColor("#333333"));
            tv_diaobo_zhichu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

        }

    }

    /**
     * The callback the caller implements to receive the confirmed option; it is passed to the
     * constructor and never replaced.
     */
    public interface OnItemListener {
        /**
         * Receives a number from 0 to 8 in the mapping used by onClick. It is called only from the
         * tv_sure case and once per confirm tap, never on ll_close, Back or dismiss.
         */
        void onItemSignin(int index);
    }
}
