/*
 * Edits a short personal signature of at most 20 characters and hands it back to the caller.
 * postOnCreate fills the field from the customword extra, and a watcher keeps a live n/20 counter.
 * Save returns the trimmed text with result code 2, while back finishes without setting a result.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.utils.StatusBarUtil;

public class SignatureActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        // The length filter caps input at 20 characters, matching the /20 in the counter.
        etSignature.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Added before the setText below, so the counter is also filled for the initial text.
        etSignature.addTextChangedListener(textWatcher);
        // The launching intent must carry extras, because getExtras returns null when there are
        // none.
        Bundle bundle = getIntent().getExtras();
        String customword = bundle.getString("customword");
        etSignature.setText("" + customword);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signature;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the characters of the whole field after every change, so 5 characters shows
            // 5/20.
            tvNum.setText(etSignature.getText().toString().length() + "/20");
        }
    };

    @OnClick({R.id.back, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // No setResult here, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.ll_save:
                // Trimmed, so leading and trailing spaces are not returned.
                String customword = etSignature.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("etSignaturecontext", "" + customword);
                // Result code 2, with the text under etSignaturecontext.
                setResult(2, intent);
                finish();
                break;
        }
    }
}
