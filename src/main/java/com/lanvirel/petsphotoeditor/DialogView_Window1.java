/*
 * A full-screen translucent dialog for editing the text of a StickerTextView. The constructor
 * inflates the layout, wires the buttons and opens the keyboard. The caller then passes the target
 * view to setUpdateText, which copies the view's text into the edit field. That call must come
 * before saveText, because saveText writes the trimmed input back into that stored view. Cancel,
 * back and stop all hide the keyboard and dismiss the dialog. Separately, one string is stored and
 * read under a fixed key in the private preferences file named by preferenceName.
 */
package com.lanvirel.petsphotoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class DialogView_Window1 extends Dialog {

    public StickerTextView updatedTextview;
    ImageButton cancel_dialog,setText;
    EditText updateText;
    InputMethodManager inputMethodManager;
    String preferenceName = "TextViewData";

    public DialogView_Window1(Context context) {
        // This theme gives a full-screen dialog with no title bar, and the flag below also hides
        // the status bar.
        super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView has to run before the hint is set, since it is what assigns updateText.
        initView();
        updateText.setHint("Comment.........");

    }

    /**
     * Andoid share preference
     */

    public void ShredPreferenceName(String pageName) {
        // Each call overwrites the one value kept under the fixed key, so only the last pageName
        // survives.
        SharedPreferences sharedpreferences = getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("isCommingfromPreviousActivity", pageName);

        editor.apply();
        editor.commit();
    }

    public String GetSharepreFerenceName(){
        SharedPreferences sharedpreferences = getContext().getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
        // This returns null when ShredPreferenceName has never stored a value.
        String checkFirst = sharedpreferences.getString("isCommingfromPreviousActivity",null);
        System.out.println("!!!!!!!!!!!!! checkFirst "+checkFirst);
        return checkFirst;
    }

    public void initView() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog);

        cancel_dialog = findViewById(R.id.cancel_dialog);
        setText = findViewById(R.id.setText_inStickerView);
        updateText = findViewById(R.id.textEdit_update);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard to open as soon as the dialog is built.
        inputMethodManager.toggleSoftInputFromWindow(updateText.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);

        updateText.requestFocus();
        updateText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posting to the view's queue runs this after the current focus event finishes.
                updateText.post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInputFromWindow(updateText.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
                        updateText.requestFocus();
                        updateText.setPressed(true);
                        updateText.setSelection(updateText.getText().length());

                    }
                });
            }
        });
        updateText.requestFocus();
        updateText.setPressed(true);
        // Selecting at the text's length puts the cursor after the last character, or at 0 when
        // the field is empty.
        updateText.setSelection(updateText.getText().length());



        setText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveText();
            }

        });

        cancel_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is cleared and nothing is written back, so cancelling discards the
                // edit.
                updateText.setText(null);
                InvisibleSoftKeyBoard();
                dismiss();
            }
        });


    }


    public void setUpdateText(StickerTextView updatedTextview) {
        this.updatedTextview = updatedTextview;
        System.out.println("############ stickerTextView .getText "+updatedTextview.getText());
        this.updateText.setText(updatedTextview.getText());
        // The placeholder text counts as no text, so the user starts from a blank field. For
        // example, a sticker showing "Double tap to Edit" opens with an empty field, while "Hi"
        // opens as "Hi" with the cursor after the i.
        if (updatedTextview.getText().equals("Double tap to Edit")) {
            this.updateText.setText("");
        }else{
            this.updateText.setText(updatedTextview.getText());
            this.updateText.setSelection(updatedTextview.getText().length());
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(this.updateText.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
        this.updateText.requestFocus();

        // The result is only logged and does not change what happens next.
        if (inputMethodManager.isAcceptingText()){
            System.out.println("Software Keyboard was shown");
        } else {
            System.out.println("Software Keyboard was not shown");
        }

        this.updateText.setPressed(true);
        this.updateText.setSelection(this.updateText.getText().length());

        // A view keeps only one focus listener, so this replaces the one set in initView for all
        // later focus changes.
        updateText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateText.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(updateText, InputMethodManager.SHOW_IMPLICIT);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        inputMethodManager.showSoftInput(updateText, InputMethodManager.SHOW_FORCED);
                        updateText.requestFocus();
                        updateText.setPressed(true);
                        updateText.setSelection(updateText.getText().length());

                    }
                });
            }
        });



    }

    public void saveText() {
        // Trimming turns input made only of spaces into "", which is rejected below with the
        // dialog left open. Input of "  Hi " is saved as "Hi".
        String inputText = updateText.getText().toString().trim();

            if (inputText.equals("")) {
                Toast.makeText(getContext(), "Please write something to save text!!", Toast.LENGTH_SHORT).show();
            } else {
                // The text is written back first, then the dialog closes and the field is cleared
                // for the next edit.
                updatedTextview.setText(inputText);
                dismiss();
                updateText.setText(null);
        }
    }

    @Override
    public void onBackPressed() {
        // super already closes the dialog, so isShowing is usually false by the time it is
        // checked.
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
        InvisibleSoftKeyBoard();
        dismiss();
    }


    /**
     * Invisible keyboard
     */

    public void InvisibleSoftKeyBoard() {
        // Hiding needs the focused view's window token, so nothing is hidden when no view has
        // focus.
        View focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager iMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            iMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    protected void onStop() {
        // Hiding the keyboard and dismissing here keeps the dialog from staying open once it
        // stops.
        super.onStop();
        InvisibleSoftKeyBoard();
        dismiss();
    }
}
