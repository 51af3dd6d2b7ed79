/*
 * Download wizard for the dictionary base. onCreate reads the file names, sizes and part numbers
 * from resources, preselects sounds and pictures, and shows step 1. Click listeners move through
 * steps 2 to 4, calling onStartClicked, showOptionsStep and runTask. runTask(4) builds the URL
 * list, marks the parts not chosen as skipped, and starts a DownloadTask thread that reports
 * through StreamingBase. runTask(3) ends the download. totalSize always holds the byte count of
 * the chosen files; setSelection and the toggles keep it in step, and hasFreeSpace compares it
 * with free storage. Dialogs 0 to 4 cover stopping, mobile data, errors, missing storage and
 * missing space.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The base wizard: step 1 start, 2 intro, 3 options (which base, sounds, pictures), 4 storage
 * message, then the download of the chosen base files from the base server. It ends with
 * RESULT_OK once the base is loaded.
 */
public class LoadBase extends Activity {

    /**
     * Static so that code outside the activity (such as the handler installed below) can reach the
     * live wizard; it is overwritten by each new instance.
     */
    static LoadBase instance;

    int step;
    int selection;
    View startPanel;
    View resultPanel;
    View nextButton;
    TextView messageText;
    CharSequence introMessage;
    boolean ignoreChecks;
    boolean firstChecked;
    boolean secondChecked;
    long totalSize;
    int[] firstSizes;
    int[] secondSizes;
    String errorText;
    Thread downloadThread;

    private View optionsPanel;
    private View startButton;
    private View backButton;
    private TextView totalText;
    private TextView statusText;
    private TextView resultText;
    private ProgressBar progressBar;
    private View cancelButton;
    private View doneButton;
    private String[] fileNames;
    private int[] fileSizes;
    // The part each file belongs to: 0 always, 1 the second base option, 2 the first toggle,
    // 3 the second toggle.
    private int[] fileParts;
    private StreamingBase streaming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The handler is static on StreamingBase and is replaced on each create, so messages go to
        // the handler of the latest wizard.
        StreamingBase.handler = new LoadBaseHandler();
        setContentView(R.layout.load_base);
        startPanel = findViewById(R.id.lb_start_panel);
        resultPanel = findViewById(R.id.lb_result_panel);
        messageText = (TextView) findViewById(R.id.lb_message);
        optionsPanel = findViewById(R.id.lb_options);
        totalText = (TextView) findViewById(R.id.lb_total);
        startButton = findViewById(R.id.lb_start_button);
        backButton = findViewById(R.id.lb_back_button);
        nextButton = findViewById(R.id.lb_next_button);
        statusText = (TextView) findViewById(R.id.lb_status);
        resultText = (TextView) findViewById(R.id.lb_result);
        progressBar = (ProgressBar) findViewById(R.id.lb_progress);
        cancelButton = findViewById(R.id.lb_cancel_button);
        doneButton = findViewById(R.id.lb_done_button);
        startButton.setOnClickListener(new LoadBaseClickListener(this));
        backButton.setOnClickListener(new StateButtonListener(this));
        nextButton.setOnClickListener(new StorageButtonListener(this));
        findViewById(R.id.lb_close_button).setOnClickListener(new ResetListener(this));
        doneButton.setOnClickListener(new ShowPanelListener(this));
        CompoundButton firstToggle = (CompoundButton) findViewById(R.id.lb_first_toggle);
        CompoundButton secondToggle = (CompoundButton) findViewById(R.id.lb_second_toggle);
        ((CompoundButton) findViewById(R.id.lb_first_option)).setOnCheckedChangeListener(new FirstOptionCheckedListener(this));
        ((CompoundButton) findViewById(R.id.lb_second_option)).setOnCheckedChangeListener(new BaseSelectedListener(this));
        firstToggle.setOnCheckedChangeListener(new ToggleCheckedListener(this));
        secondToggle.setOnCheckedChangeListener(new SecondToggleCheckedListener(this));

        introMessage = getText(R.string.lb_intro);
        fileNames = getResources().getStringArray(R.array.lb_base_files);
        fileSizes = getResources().getIntArray(R.array.lb_base_sizes);
        fileParts = getResources().getIntArray(R.array.lb_base_parts);
        // Sounds and pictures of both bases are one part each.
        firstSizes = new int[] { partSize(2) };
        secondSizes = new int[] { partSize(3) };
        // Part 0 is always downloaded, so it is the starting total.
        totalSize = partSize(0);
        // Sounds and pictures are chosen at first.
        ignoreChecks = true;
        // Setting the toggles fires their listeners; ignoreChecks is raised around these calls,
        // and the flags and total are set directly afterwards.
        firstToggle.setChecked(true);
        secondToggle.setChecked(true);
        ignoreChecks = false;
        firstChecked = true;
        secondChecked = true;
        // Adds both toggled parts once. Example: parts 0, 2 and 3 of 100, 30 and 20 bytes give a
        // starting total of 150.
        totalSize += firstSizes[0] + secondSizes[0];
        updateTotal();
        step = 1;
        showStart();
        // The download may run over a mobile network: asked (dialog 1) until accepted for good.
        if (!Start.getPreferences(this).getBoolean("load.accepted", false))
            showDialog(1);
    }

    /**
     * Sums the sizes of every file tagged with the part. Example: parts {0,2,0} with sizes
     * {10,5,7} give 17 for part 0 and 5 for part 2.
     */
    private int partSize(int part) {
        int size = 0;
        for (int i = 0; i < fileParts.length; i++)
            if (fileParts[i] == part)
                size += fileSizes[i];
        return size;
    }

    /**
     * Only option 2 adds files (part 1); every other option, including 0 for none chosen yet, adds
     * nothing.
     */
    private long optionSize(int option) {
        return option == 2 ? partSize(1) : 0;
    }

    void setSelection(int option) {
        // Removes the old option's size and adds the new one's. Example: total 150 with part 1 at
        // 40: choosing 2 gives 190, and going back to 1 gives 150 again.
        totalSize += optionSize(option) - optionSize(selection);
        selection = option;
        updateTotal();
    }

    void updateTotal() {
        totalText.setText(getString(R.string.lb_total, Formatter.formatFileSize(this, totalSize)));
    }

    void showStart() {
        resultPanel.setVisibility(View.GONE);
        startPanel.setVisibility(View.VISIBLE);
        messageText.setText(R.string.lb_start);
        optionsPanel.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    void onStartClicked() {
        resetViews();
        messageText.setText(introMessage);
        step = 2;
    }

    void resetViews() {
        optionsPanel.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setEnabled(true);
    }

    void showOptionsStep() {
        messageText.setText(R.string.lb_options);
        optionsPanel.setVisibility(View.VISIBLE);
        // Next waits for a base option.
        nextButton.setEnabled(selection != 0);
        step = 3;
    }

    boolean hasFreeSpace() {
        // Compares free bytes in the app's files directory with the whole chosen total, ignoring
        // any files already present.
        return new StatFs(getFilesDir().getPath()).getAvailableBytes() >= totalSize;
    }

    /** Task 4 starts the download, task 3 ends the wizard once the files are loaded. */
    void runTask(int task) {
        switch (task) {
        case 4:
            // The start panel waits at step 1 for the way back (ShowPanelListener).
            showStart();
            startPanel.setVisibility(View.GONE);
            resultPanel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setSecondaryProgress(0);
            cancelButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
            statusText.setText(null);
            resultText.setText(null);
            // Indexes of files left out by the choices; the loop below still builds a URL for
            // every file.
            ArrayList<Integer> skipped = new ArrayList<Integer>();
            String[] urls = new String[fileNames.length];
            // A saved baseServer preference overrides the server from resources. Each URL is the
            // server string followed directly by the file name.
            String server = Start.getPreferences(this).getString("baseServer", getString(R.string.lb_base_server));
            for (int i = 0; i < fileNames.length; i++) {
                urls[i] = server + fileNames[i];
                // && binds tighter than ||: a file is skipped when it is in part 1 without option
                // 2, in part 2 with the first toggle off, or in part 3 with the second toggle off.
                if (fileParts[i] == 1 && selection != 2 || fileParts[i] == 2 && !firstChecked
                        || fileParts[i] == 3 && !secondChecked)
                    skipped.add(i);
            }
            // Each download gets a new StreamingBase, which hideProgress and abortLoading use to
            // check and cancel.
            streaming = new StreamingBase(this, statusText, progressBar, cancelButton, fileNames, skipped);
            downloadThread = new Thread(new DownloadTask(streaming, 0L, skipped, urls, fileNames, totalSize, 0));
            downloadThread.start();
            break;
        case 3:
            // runTask(3) clears the update state, then hideProgress sets a stopped or failed text
            // that the next line replaces with the done text.
            new UpdateBase(this).clear();
            hideProgress();
            resultText.setText(R.string.lb_done);
            // Message 3 goes through the shared handler, so the result is handled after this
            // switch returns.
            StreamingBase.handler.sendEmptyMessage(3);
            break;
        }
    }

    void hideProgress() {
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
        // Picks the stopped text when the user cancelled and the failed text otherwise; a run that
        // succeeded replaces it afterwards.
        resultText.setText(streaming != null && streaming.cancelled ? R.string.lb_stopped : R.string.lb_failed);
    }

    void onLoadComplete() {
        setResult(RESULT_OK);
        finish();
    }

    void abortLoading() {
        // Does nothing when no download was started.
        if (streaming != null)
            streaming.cancelDownload();
    }

    void stopLoading() {
        abortLoading();
        // Ends with RESULT_CANCELED, so the caller knows no base was loaded.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during a download asks first (dialog 0).
        if (keyCode == KeyEvent.KEYCODE_BACK && downloadThread != null && downloadThread.isAlive()) {
            showDialog(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
        case 0:
            builder.setMessage(R.string.lb_confirm_stop);
            builder.setPositiveButton(android.R.string.yes, new ConfirmDialogListener(this));
            builder.setNegativeButton(android.R.string.no, new DismissDialogListener(this));
            break;
        case 1:
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(R.string.lb_dont_ask);
            builder.setMessage(R.string.lb_mobile);
            builder.setView(checkBox);
            // The checkbox and the preferences go to the listener, which can store load.accepted
            // so onCreate stops asking.
            builder.setPositiveButton(android.R.string.ok, new AcceptLoadListener(checkBox, Start.getPreferences(this), this));
            builder.setOnCancelListener(new DismissOnCancelListener(this));
            // Returns before setCancelable(false), so only this dialog can be cancelled with back,
            // which reaches DismissOnCancelListener.
            return builder.create();
        case 2:
            builder.setTitle(R.string.lb_failed);
            builder.setMessage(errorText);
            builder.setPositiveButton(android.R.string.ok, new DismissDialogsListener(this));
            break;
        case 3:
            builder.setMessage(R.string.lb_no_storage);
            builder.setPositiveButton(android.R.string.ok, new CancelDialogListener(this));
            break;
        case 4:
            builder.setMessage(R.string.lb_no_space);
            builder.setPositiveButton(R.string.lb_retry, new RetryListener(this));
            break;
        default:
            return null;
        }
        // Dialogs 0, 2, 3 and 4 can only be closed through their buttons.
        builder.setCancelable(false);
        return builder.create();
    }
}
