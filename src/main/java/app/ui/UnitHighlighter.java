package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;

import com.brareno.electricityinverter.R;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Darkens the chosen unit button and greys the other three. Mode 2 also builds a task queue and
 * pool in the same four fields.
 */
public final class UnitHighlighter {
    // These fields also hold the unit buttons once highlightUnit has run.
    public Object tasks;
    public Object activeTask;
    public Object queue;
    public Object executor;

    /**
     * For any mode other than 2, all four fields stay null.
     */
    public UnitHighlighter(int mode) {
        // Only mode 2 sets up the task queue and its single-thread executor.
        if (mode != 2) {
            return;
        }
        // tasks and queue are separate collections: only queue is handed to the pool; tasks is an
        // ArrayDeque the pool never sees.
        tasks = new ArrayDeque<>();
        activeTask = null;
        queue = new LinkedBlockingQueue<>();
        // The pool has exactly one thread and an unbounded queue. An idle thread is released after
        // one second.
        executor = new ThreadPoolExecutor(
                1,
                1,
                1,
                TimeUnit.SECONDS,
                (BlockingQueue) queue);
    }
    /**
     * This stores the four buttons in the executor fields and overwrites the queue and pool.
     */
    public final void highlightUnit(Activity act, String unit) {
        // The lookups run on every call, so the fields always hold the buttons of the last
        // Activity passed in.
        Button watBtn = act.findViewById(R.id.watBtn);
        queue = watBtn;
        Button ampBtn = act.findViewById(R.id.ampBtn);
        executor = ampBtn;
        Button voltBtn = act.findViewById(R.id.voltBtn);
        tasks = voltBtn;
        Button kWbtn = act.findViewById(R.id.kWbtn);
        activeTask = kWbtn;
        // An unmatched unit leaves every button's colour unchanged. A null unit throws.
        switch (unit) {

            // Cases are button id names, not unit names, so callers pass "watBtn" and so on.
            // Exactly one button ends BLACK and the other three GRAY.
            case "watBtn":
                watBtn.setTextColor(Color.BLACK);
                ampBtn.setTextColor(Color.GRAY);
                voltBtn.setTextColor(Color.GRAY);
                kWbtn.setTextColor(Color.GRAY);
                break;
            case "ampBtn":
                watBtn.setTextColor(Color.GRAY);
                ampBtn.setTextColor(Color.BLACK);
                voltBtn.setTextColor(Color.GRAY);
                kWbtn.setTextColor(Color.GRAY);
                break;
            case "voltBtn":
                watBtn.setTextColor(Color.GRAY);
                ampBtn.setTextColor(Color.GRAY);
                voltBtn.setTextColor(Color.BLACK);
                kWbtn.setTextColor(Color.GRAY);
                break;
            case "kWbtn":
                watBtn.setTextColor(Color.GRAY);
                ampBtn.setTextColor(Color.GRAY);
                voltBtn.setTextColor(Color.GRAY);
                kWbtn.setTextColor(Color.BLACK);
                break;


        }
    }
}
