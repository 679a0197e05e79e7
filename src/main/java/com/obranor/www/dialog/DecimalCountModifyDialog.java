/*
 * Builds a quantity dialog. create() inflates the layout, sets the keyboard type and input
 * filters, fills in the old quantity and wires both buttons. The positive button parses the text
 * as a BigDecimal, checks it against the optional limit and passes a double to the listener. That
 * path never dismisses the dialog, so the listener decides whether it closes.
 */
package com.obranor.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.obranor.www.R;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.T;

import java.math.BigDecimal;

/**
 * Asks for a new quantity of a goods row (delivered, picked up, received): whole numbers, or
 * decimals with up to decimalPlaceLength places for goods sold by weight. With a number limit, a
 * quantity above maxNumber is refused with numberOverToastStr. Built with {@link Builder}.
 */
public class DecimalCountModifyDialog extends Dialog {

    public interface OnPositiveClickListener {
        void onClick(double number);
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    /**
     * The constructor is private, so instances come only from Builder.create(). The layout is set
     * here so that create() can look up its views at once.
     */
    private DecimalCountModifyDialog(Context context) {
        super(context, R.style.SharedDialog);
        setContentView(R.layout.dialog_decimal_count_modify);
    }

    public static class Builder {
        private final Context context;
        private boolean supportDecimalPlaces;
        private int decimalPlaceLength = 2;
        /**
         * A limit applies only when this flag is true and maxNumber is non-empty. Otherwise any
         * number that parses is accepted.
         */
        private boolean haveNumberLimit;
        private String maxNumber;
        private String originalNumber;
        private String numberOverToastStr;
        private String positiveText = "确定";
        private String negativeText = "取消";
        private OnPositiveClickListener positiveListener;
        private OnNegativeClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSupportDecimalPlaces(boolean supportDecimalPlaces) {
            this.supportDecimalPlaces = supportDecimalPlaces;
            return this;
        }

        public Builder setDecimalPlaceLength(int decimalPlaceLength) {
            this.decimalPlaceLength = decimalPlaceLength;
            return this;
        }

        public Builder setHaveNumberLimit(boolean haveNumberLimit) {
            this.haveNumberLimit = haveNumberLimit;
            return this;
        }

        public Builder setMaxNumber(String maxNumber) {
            this.maxNumber = maxNumber;
            return this;
        }

        public Builder setOriginalNumber(String originalNumber) {
            this.originalNumber = originalNumber;
            return this;
        }

        public Builder setNumberOverToastStr(String numberOverToastStr) {
            this.numberOverToastStr = numberOverToastStr;
            return this;
        }

        public Builder setPositiveButton(String text, OnPositiveClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnNegativeClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DecimalCountModifyDialog create() {
            DecimalCountModifyDialog dialog = new DecimalCountModifyDialog(context);
            EditText etNumber = dialog.findViewById(R.id.dialog_decimal_count_et_number);
            TextView tvPositive = dialog.findViewById(R.id.dialog_decimal_count_tv_positive);
            TextView tvNegative = dialog.findViewById(R.id.dialog_decimal_count_tv_negative);
            if (supportDecimalPlaces) {
                etNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The length cap counts the decimal point too. For example, "123456789.12" is
                // exactly 12 characters.
                etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), decimalPlacesFilter(decimalPlaceLength)});
            } else {
                etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                // With places 0 the filter rejects any '.', including one in pasted text, which
                // the keyboard type alone does not stop.
                etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), decimalPlacesFilter(0)});
            }
            // A null or empty original leaves the field blank. The next line puts the cursor after
            // whatever text was set.
            String original = TextUtils.isEmpty(originalNumber) ? "" : BigDecimalUtils.removeInvalidZero(originalNumber);
            etNumber.setText(original);
            etNumber.setSelection(etNumber.getText().length());
            tvPositive.setText(positiveText);
            tvNegative.setText(negativeText);
            tvPositive.setOnClickListener(v -> {
                String input = etNumber.getText().toString().trim();
                BigDecimal number;
                try {
                    // Empty or malformed text, such as "" or ".", throws NumberFormatException.
                    // The user then sees only a toast, and the dialog stays open.
                    number = new BigDecimal(input);
                } catch (NumberFormatException e) {
                    T.showToastyCenter(context, "请输入正确的数量");
                    return;
                }
                // compareTo ignores scale, so with a limit of "5" the input "5.0" counts as equal
                // and passes, while "5.01" is refused.
                if (haveNumberLimit && !TextUtils.isEmpty(maxNumber) && number.compareTo(new BigDecimal(maxNumber.trim())) > 0) {
                    T.showToastyCenter(context, numberOverToastStr);
                    return;
                }
                if (positiveListener != null) positiveListener.onClick(number.doubleValue());
            });
            tvNegative.setOnClickListener(v -> {
                // A supplied negative listener replaces the default dismiss. It has to close the
                // dialog itself if the dialog should go away.
                if (negativeListener != null) {
                    negativeListener.onClick();
                } else {
                    dialog.dismiss();
                }
            });
            return dialog;
        }

        /**
         * Keeps input to at most places decimals (none: no decimal point); of pasted text only as
         * much is taken as fits.
         */
        private static InputFilter decimalPlacesFilter(int places) {
            // The filter tries the whole insertion first, then ever shorter prefixes of it. It
            // returns null (keep the insertion as is) when all of it fits, the longest prefix that
            // fits otherwise, and "" when none does. Example with places 2: dest "1.2" plus typed
            // "34" gives "1.234" with 3 places, which fails; "1.23" fits, so only "3" is kept.
            return (source, start, end, dest, dstart, dend) -> {
                for (int e = end; e >= start; e--) {
                    String result = dest.subSequence(0, dstart) + source.subSequence(start, e).toString()
                            + dest.subSequence(dend, dest.length());
                    if (fits(result, places)) return e == end ? null : source.subSequence(start, e);
                }
                return "";
            };
        }

        private static boolean fits(String text, int places) {
            // Text with no point always fits. Text with a point fits only when places is above 0,
            // there is no second point, and at most places digits follow the point. With places 2,
            // "3." fits and "3.456" does not; with places 0, even "3." fails.
            int dot = text.indexOf('.');
            if (dot < 0) return true;
            return places > 0 && text.indexOf('.', dot + 1) < 0 && text.length() - dot - 1 <= places;
        }
    }
}
