/*
 * Runs the PIN screen through mState, which onCreate reads once and every handler then checks. In
 * create mode the user types the PIN twice, and a matching pair is stored through the session
 * manager. In enter mode a match opens TaggedImagesActivity with the tag extras received. In
 * remove mode a match clears the stored PIN and turns off password protection on all tags. The
 * keyboard action and the Next button both lead into these checks, and onTextChanged enables Next
 * only once four characters are typed while creating.
 */
package com.galvinex.views.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.galvinex.R;
import com.galvinex.app.Constants;
import com.galvinex.utils.Utils;

import es.dmoral.toasty.Toasty;

/**
 * PIN screen with three modes taken from the STATE extra: CREATE_PIN creates a PIN, ENTER_PIN
 * unlocks a tag, REMOVE_PIN removes the PIN.
 */
public class EnterPasswordActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, TextWatcher {
    @BindView(R.id.edt_pin)
    EditText mPinEdt;
    @BindView(R.id.txt_screen_title)
    TextView mScreenTitleTxt;
    @BindView(R.id.txt_message)
    TextView mMessageTxt;
    @BindView(R.id.btn_next)
    Button mNextBtn;
    /**
     * mTagId and mIsPasswordEnable are filled only in enter mode and passed on unchanged by
     * checkPin.
     */
    private int mState, mTagId, mIsPasswordEnable;
    /**
     * Stays empty until the first entry is accepted, which tells reEnterPin which step of creation
     * is active.
     */
    private String mFirstPin = "";
    private String mTagName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        ButterKnife.bind(this);
        // Without extras nothing is set up, and mState keeps its default 0.
        if (getIntent().getExtras() != null) {
            // Extras without STATE select create mode.
            mState = getIntent().getIntExtra("STATE", Constants.CREATE_PIN);
            setData();
            if (mState == Constants.ENTER_PIN) {
                mTagName = getIntent().getStringExtra("TAG_NAME");
                mTagId = getIntent().getIntExtra("TAG_ID", 0);
                mIsPasswordEnable = getIntent().getIntExtra("IS_PASSWORD_ENABLE", 0);
            }
        }
    }

    private void setData() {
        if (mState == Constants.CREATE_PIN) {
            mScreenTitleTxt.setText(getString(R.string.txt_create_pincode));
            mPinEdt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (mState == Constants.ENTER_PIN) {
            mScreenTitleTxt.setText(getString(R.string.txt_enter_pincode));
            mPinEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // INVISIBLE hides Next but keeps its space in the layout; unlocking goes through the
            // keyboard Done action.
            mNextBtn.setVisibility(View.INVISIBLE);
            mMessageTxt.setText("");
            // Errors shown later in this mode appear in red.
            mMessageTxt.setTextColor(Color.RED);
        } else if (mState == Constants.REMOVE_PIN) {
            mScreenTitleTxt.setText(getString(R.string.txt_enter_pincode));
            mPinEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    private void reEnterPin() {
        // First step: typing 1234 stores it, clears the field and switches the title and button to
        // confirmation; typing 1234 again saves it, while 1243 shows the mismatch error.
        if (mFirstPin.equals("")) {
            mFirstPin = Utils.getEditTextValue(mPinEdt);
            mPinEdt.setText("");
            mScreenTitleTxt.setText(getString(R.string.txt_reenter_pincode));
            mNextBtn.setText(getString(R.string.txt_confirm));
        } else if (Utils.getEditTextValue(mPinEdt).equals(mFirstPin)) {
            mSessionManager.setPassword(Utils.getEditTextValue(mPinEdt));
            Toasty.success(EnterPasswordActivity.this, getString(R.string.msg_password_protection_enable), Toast.LENGTH_LONG).show();
            finish();
        } else {
            // mFirstPin is kept on a mismatch, so the next try is checked against the same first
            // PIN rather than starting over.
            mMessageTxt.setText(getString(R.string.err_pins_dont_match));
            // Clearing the field fires onTextChanged, which disables Next until four characters
            // are typed again.
            mPinEdt.setText("");
        }
    }

    private void removePin() {
        if (Utils.getEditTextValue(mPinEdt).equals(mSessionManager.getPassword())) {
            mSessionManager.clearPassword();
            Toasty.success(EnterPasswordActivity.this, getString(R.string.msg_password_protection_disable), Toast.LENGTH_LONG).show();
            // Every tag's protection flag is turned off, so no tag stays marked as protected once
            // there is no PIN to check.
            mDatabase.disableAllPasswordProtection();
            finish();
        } else {
            mMessageTxt.setText(getString(R.string.err_wrong_pin));
            mPinEdt.setText("");
        }
    }

    private void checkPin() {
        // Compares the typed text with the PIN saved by the session manager.
        if (Utils.getEditTextValue(mPinEdt).equals(mSessionManager.getPassword())) {
            startActivity(new Intent(EnterPasswordActivity.this, TaggedImagesActivity.class)
                    .putExtra("TAG_ID", mTagId)
                    .putExtra("IS_PASSWORD_ENABLE", mIsPasswordEnable)
                    .putExtra("TAG_NAME", mTagName));
            // Finishing removes the PIN screen, so going back from the tag does not return here.
            finish();
        } else {
            mMessageTxt.setText(getString(R.string.err_wrong_pin));
            mPinEdt.setText("");
        }
    }

    @Override
    @OnEditorAction(R.id.edt_pin)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Next acts only when creating a PIN, and, as the Next button, only from 4 digits on. Done
        // acts only when unlocking or removing. Returning true marks the action as handled.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (mState == Constants.CREATE_PIN && mNextBtn.isEnabled()) {
                reEnterPin();
            }
            // Returns true even when the action is ignored, so the keyboard takes no default step
            // for Next.
            return true;

        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (mState == Constants.REMOVE_PIN) {
                removePin();
            } else if (mState == Constants.ENTER_PIN) {
                checkPin();
            }
            return true;
        }
        // Other actions return false and get the default handling.
        return false;
    }

    @Override
    @OnClick(R.id.btn_next)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            reEnterPin();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    @OnTextChanged(R.id.edt_pin)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only in create mode: three characters leave Next disabled, four or more enable it with
        // the active background.
        if (s.length() >= 4 && mState == Constants.CREATE_PIN) {
            mNextBtn.setBackgroundResource(R.drawable.bg_button_clear_password);
            mNextBtn.setEnabled(true);
        } else if (s.length() < 4 && mState == Constants.CREATE_PIN) {
            mNextBtn.setBackgroundResource(R.drawable.bg_button_clear_password_disabled);
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
