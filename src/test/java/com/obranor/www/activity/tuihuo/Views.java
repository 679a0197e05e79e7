package com.obranor.www.activity.tuihuo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Looks into a shown view tree (what the user sees). */
public final class Views {
    private Views() {
    }

    /** The texts of the visible TextViews under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The visible TextView under root showing exactly this text, or an AssertionError. */
    public static TextView withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, new ArrayList<>(), v -> {
            if (text.equals(v.getText().toString())) found.add(v);
        });
        if (found.isEmpty()) throw new AssertionError("no view shows " + text + " in " + texts(root));
        return found.get(0);
    }

    private static void collect(View v, List<String> out, java.util.function.Consumer<TextView> each) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
            if (each != null) each.accept((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, each);
        }
    }
}
