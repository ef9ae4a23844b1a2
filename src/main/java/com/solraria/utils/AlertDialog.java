/*
 * Builds a confirm dialog entirely in code and lets callers fill it through a fluent chain.
 * builder() creates every view hidden and wraps them in a Dialog; the setters store text and
 * listeners and raise a flag for each part asked for; show() turns those flags into visibility and
 * then displays the dialog. builder() has to run first, because every setter and setCancelable
 * reach into views or the dialog that it creates. The four show flags are the only state passed
 * from the setters to setLayout(), and setGone() clears them.
 */
package com.solraria.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog built as a chain: new AlertDialog(context).builder().setTitle(..).setMsg(..)
 * .setNegativeButton(..).setPositiveButton(..).show(). The negative button sits on the left and
 * the positive one on the right; each button's listener runs on click (callers close the dialog
 * with dismiss()). Parts that are not set stay hidden; with no button at all a "确定" button
 * that only closes the dialog is shown. The views are built in code.
 */
public class AlertDialog {

    /**
     * Kept to create views, read colour resources for the buttons and read the screen size in
     * builder().
     */
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;
    private View img_line;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * Read once in the constructor so that dp() does not have to look it up for each size.
     */
    private float density;

    public AlertDialog(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 15dp is 41.25, plus 0.5 is 41.75, which
     * truncates to 41.
     */
    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    public AlertDialog builder() {
        lLayout_bg = new LinearLayout(context);
        lLayout_bg.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        lLayout_bg.setBackground(background);

        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextColor(Color.BLACK);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The title has no bottom padding, so when title and message both show, only the message's
        // 15dp top padding separates them.
        txt_title.setPadding(dp(15), dp(15), dp(15), 0);
        lLayout_bg.addView(txt_title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        txt_msg = new TextView(context);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setTextColor(Color.parseColor("#333333"));
        txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txt_msg.setPadding(dp(15), dp(15), dp(15), dp(15));
        lLayout_bg.addView(txt_msg, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View hLine = new View(context);
        hLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The rule is 1 pixel high on every density, not 1dp.
        lLayout_bg.addView(hLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btn_neg = createButton();
        // Both buttons have width 0 and weight 1, so they split the row evenly; a button set to
        // GONE takes no space and the other one fills the whole row.
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(45), 1));
        img_line = new View(context);
        img_line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // This 1px divider between the buttons is made visible only when both buttons are.
        buttons.addView(img_line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        btn_pos = createButton();
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(45), 1));
        lLayout_bg.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Everything starts hidden; setLayout() later shows only the parts that the chain asked
        // for.
        setGone();

        dialog = new Dialog(context);
        // A window feature has to be requested before setContentView below, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 85% of the screen width.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        // On a screen 1080px wide the card is 918px wide, and its height follows the content.
        dialog.setContentView(lLayout_bg, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the white card's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    private TextView createButton() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        return button;
    }

    /**
     * Hides every part and forgets which were set, so the chain that follows decides what shows.
     */
    public AlertDialog setGone() {
        // Before builder() the views do not exist yet, so only the flags are reset.
        if (lLayout_bg != null) {
            txt_title.setVisibility(View.GONE);
            txt_msg.setVisibility(View.GONE);
            btn_neg.setVisibility(View.GONE);
            btn_pos.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        }
        showTitle = false;
        showMsg = false;
        showPosBtn = false;
        showNegBtn = false;
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        // A null or empty title falls back to "提示".
        txt_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        // Null becomes an empty string, so the message row still shows, holding only its padding.
        txt_msg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // One flag drives both the back key and touches outside the card; dialog exists only after
        // builder().
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Right-hand button; color is a colour resource id for its text.
     */
    public AlertDialog setPositiveButton(String text, int color, final View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btn_pos, text, color, listener);
        return this;
    }

    /**
     * Left-hand button; color is a colour resource id for its text.
     */
    public AlertDialog setNegativeButton(String text, int color, final View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btn_neg, text, color, listener);
        return this;
    }

    private void setButton(TextView button, String text, int color, final View.OnClickListener listener) {
        button.setText(TextUtils.isEmpty(text) ? "确定" : text);
        // A color of 0 keeps the default #333333 text; any other value is read as a colour
        // resource id.
        if (color != 0) {
            button.setTextColor(context.getResources().getColor(color));
        }
        // The wrapper lets a null listener through, which gives a button that does nothing, not
        // even close the dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * This only ever makes parts visible and never hides them, so parts shown by an earlier show()
     * stay visible unless setGone() runs before the chain is rebuilt.
     */
    private void setLayout() {
        // With neither title nor message set, the title row shows "提示" so that the card is not
        // empty.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }
        // The fallback button's listener replaces any listener btn_pos had before.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }
        if (showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && showNegBtn) {
            img_line.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility is applied here, just before showing, so the order of the setters in the
        // chain does not matter.
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
