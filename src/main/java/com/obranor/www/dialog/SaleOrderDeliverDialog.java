/*
 * Collects a delivery name and phone number in a dialog and hands them to a caller-supplied
 * callback. The Builder stores the button texts, listeners, starting values and an editable flag.
 * create() inflates the layout, applies these settings, wires the two buttons, then builds the
 * dialog and attaches the inflated text fields to it. setDeliverName and setDeliverTel work only
 * on a dialog returned by create(), because those fields are assigned nowhere else.
 */
package com.obranor.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obranor.www.R;

public class SaleOrderDeliverDialog extends Dialog {

    public SaleOrderDeliverDialog(Context context) {
        super(context);
    }

    public SaleOrderDeliverDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * This dialog's own fields, set by create().
     */
    public EditText etName, etTel;

    /**
     * Replaces the text already shown; a value given to the Builder is applied only once, inside
     * create().
     */
    public void setDeliverName(String name) {
        etName.setText(name);
    }

    public void setDeliverTel(String tel) {
        etTel.setText(tel);
    }

    /*确定按钮回调接口*/
    public interface PositiveBtClickImp {
        /**
         * Receives the text of both fields as it stands when submit is tapped.
         */
        void positiveClick(String name, String tel);
    }

    /*取消按钮回调接口*/
    public interface NegativeBtClickImp {
        void negativeClick();
    }


    public static class Builder {

        Context context;

        PositiveBtClickImp positiveClick;

        NegativeBtClickImp negativeClick;

        SaleOrderDeliverDialog saleOrderDeliverDialog;

        /**
         * Empty strings are the defaults, so any button text or starting value left unset appears
         * blank.
         */
        String negaText = "";

        String posiText = "";

        String deliverName = "";

        String deliverTel = "";

        /**
         * Defaults to true; when false, create() turns both fields into read-only labels.
         */
        boolean isEditable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * set确定按钮文字和点击后的操作
         */
        public Builder setPositiveButton(String msg, PositiveBtClickImp l) {
            this.posiText = msg;
            this.positiveClick = l;
            return this;
        }


        /**
         * set取消按钮文字和点击后操作
         */
        public Builder setNegativeButton(String msg, NegativeBtClickImp l) {
            this.negaText = msg;
            this.negativeClick = l;
            return this;
        }

        /*设置名称*/
        public Builder setDeliverName(String deliverName) {
            this.deliverName = deliverName;
            return this;
        }

        /*设置电话*/
        public Builder setDeliverTel(String deliverTel) {
            this.deliverTel = deliverTel;
            return this;
        }


        /**
         * 设置名称电话是否可编辑
         */
        public Builder setEditable(boolean isEditable) {
            this.isEditable = isEditable;
            return this;
        }


        /**
         * Each call inflates a fresh layout and builds a new dialog, and the Builder keeps only
         * the latest one in saleOrderDeliverDialog.
         */
        public SaleOrderDeliverDialog create() {

            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sale_order_delivery, null);

            EditText etName = layout.findViewById(R.id.dialog_sale_order_delivery_et_name);
            EditText etTel = layout.findViewById(R.id.dialog_sale_order_delivery_et_tel);


            TextView tvSubmit = layout.findViewById(R.id.dialog_sale_order_delivery_tv_submit);
            TextView tvCancel = layout.findViewById(R.id.dialog_sale_order_delivery_tv_cancel);

            etName.setText(deliverName);
            etTel.setText(deliverTel);

            // Clearing the key listener and focus stops typing, and dropping the background and
            // hint makes each field look like plain text.
            if (!isEditable) {
                etName.setBackground(null);
                etName.setKeyListener(null);
                etName.setFocusable(false);
                etName.setHint("");
                etTel.setBackground(null);
                etTel.setKeyListener(null);
                etTel.setFocusable(false);
                etTel.setHint("");

            }

            tvSubmit.setText(posiText);

            tvCancel.setText(negaText);

            // The text is read at click time, so edits made after create(), including through the
            // dialog's setters, are passed on.
            tvSubmit.setOnClickListener(view -> {
                String name = etName.getText().toString();
                String tel = etTel.getText().toString();
                this.positiveClick.positiveClick(name, tel);
            });

            // Neither button dismisses the dialog itself, so closing it is left to the callbacks.
            tvCancel.setOnClickListener(view -> this.negativeClick.negativeClick());

            saleOrderDeliverDialog = new SaleOrderDeliverDialog(context, R.style.softInputModeShow);
            saleOrderDeliverDialog.etName = etName;
            saleOrderDeliverDialog.etTel = etTel;
            // A touch outside the dialog does not close it, but the back key still cancels it
            // because cancelable is true.
            saleOrderDeliverDialog.setCanceledOnTouchOutside(false);
            saleOrderDeliverDialog.setCancelable(true);

            saleOrderDeliverDialog.setContentView(layout);
            return saleOrderDeliverDialog;
        }

    }


}
