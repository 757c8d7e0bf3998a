/*
 * Bottom-anchored dialog with year (1900 to 2100), month and day wheels that returns the picked
 * date as epoch milliseconds. setDate fills the wheels and seeds mYear, mMonth and mDay, which the
 * wheel listeners then overwrite as the user scrolls. Wheel positioning and day-list rebuilds are
 * posted through a Handler on the constructing thread's looper, so they run after the current call
 * returns. A month change rebuilds the day list for that month and clamps the day. Confirm copies
 * the three fields into a Calendar and passes its millis to the listener.
 */
package com.evrenor.ipen.view.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gistandard.androidbase.R;
import com.gistandard.androidbase.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Message codes for mHandler: reposition all three wheels, or rebuild the day wheel for
     * mMonth.
     */
    private static final int UPDATE_WHEEL = 0x112;//更新滚轮
    private static final int UPDATE_UpdateDay_MSG = 0x113;//更新滚轮日期
    /**
     * 开始年
     */
    private final int START_YEAR = 1900;
    /**
     * 终止年
     */
    private final int END_YEAR = 2100;
    /**
     * 默认选中的天
     */
    private int mDefaultDayWhellIndex = 0;

    private OnDatePickListener listener;

    private Calendar mCalendar;

    private LinearLayout mRoot;
    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;

    /**
     * mYear is the full year, mMonth is 0-based like Calendar.MONTH and mDay is 1-based; wheel
     * positions map to them as year minus 1900, month, and day minus 1.
     */
    private int mYear;
    private int mMonth;
    private int mDay;


    private Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case UPDATE_WHEEL:
                        updateWheel();
                        break;
                    case UPDATE_UpdateDay_MSG:
                        updateDay(mMonth);
                        break;
                }
            }
    };



    public DatePickerDialog(Context context, OnDatePickListener listener) {
        super(context, R.style.DatePickerDialog);
        this.listener = listener;
        init(context);

    }

    protected void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_date_picker, null);
        mRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        mWheelYear = (WheelView) view.findViewById(R.id.wheel_year);
        mWheelMonth = (WheelView) view.findViewById(R.id.wheel_month);
        mWheelDay = (WheelView) view.findViewById(R.id.wheel_day);

        mCancelBtn = (TextView) view.findViewById(R.id.number_picker_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView) view.findViewById(R.id.number_picker_sure);
        mConfirmBtn.setOnClickListener(this);

        mWheelYear.setOnSelectListener(mYearListener);
        mWheelMonth.setOnSelectListener(mMonthListener);
        mWheelDay.setOnSelectListener(mDayListener);

        setContentView(view);

        // mutate() gives this dialog its own drawable state, so recoloring it does not affect
        // other views that share the same background resource.
        mRoot.getBackground().mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) mRoot.getBackground();
        if(gradientDrawable != null){
            gradientDrawable.setColor(Color.WHITE);
        }

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int[] screenSize = DisplayUtils.getScreenSize(context);
        // The width leaves dip16 of total margin, and with BOTTOM gravity lp.y lifts the dialog
        // dip8 above the screen's bottom edge.
        lp.width = screenSize[0] - context.getResources().getDimensionPixelSize(R.dimen.dip16);
        lp.y = context.getResources().getDimensionPixelSize(R.dimen.dip8);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0x55000000));
        window.setAttributes(lp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 监听year变化
     */
    private WheelView.OnSelectListener mYearListener = new WheelView.OnSelectListener() {

        @Override
        public void selecting(int id, String text) {
        }

        @Override
        public void endSelect(int position, String text) {
            // Wheel index 0 is START_YEAR, so position 100 gives 2000.
            mYear = position + START_YEAR;
        }
    };

    /**
     * 监听month变化
     */
    private WheelView.OnSelectListener mMonthListener = new WheelView.OnSelectListener() {

        @Override
        public void selecting(int id, String text) {
        }

        @Override
        public void endSelect(int position, String text) {
            // The wheel lists 1 to 12 from position 0, so the position already equals the 0-based
            // Calendar month.
            mMonth = position;
            //月改变，天也要改变
            mHandler.sendEmptyMessage(UPDATE_UpdateDay_MSG);
        }
    };

    /**
     * 监听day变化
     */
    private WheelView.OnSelectListener mDayListener = new WheelView.OnSelectListener() {

        @Override
        public void selecting(int id, String text) {
        }

        @Override
        public void endSelect(int position, String text) {
            // Position 0 is day 1.
            mDay = position + 1;
        }
    };

    /**
     * Rebuilds the day list for month in mYear and keeps mDay if it still exists; otherwise it
     * selects the first day, so moving from day 31 to a 30-day month leaves day 1 selected.
     */
    private void updateDay(int month) {
        Calendar calendar = Calendar.getInstance();
        // 先设为1号，避免切换月份时日期溢出到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, month);
        // getActualMaximum accounts for leap years, so February gives 29 or 28.
        int daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        mWheelDay.resetData(getDayData(daysOfMonth));
        if(mDay > daysOfMonth){
            mWheelDay.setDefault(mDefaultDayWhellIndex);
            mDay = mDefaultDayWhellIndex + 1;
        }else {
            mWheelDay.setDefault(mDay-1);
        }
    }

    /**
     * Seeds the fields from a millisecond timestamp with a China-locale Calendar and fills all
     * three wheels. The day list length comes from the given date's own month. Positions are
     * posted afterwards so they apply to the new data.
     */
    public void setDate(long dateMs){
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mCalendar.setTimeInMillis(dateMs);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DATE);
        mWheelYear.setData(getYearData());
        mWheelMonth.setData(getMonthData());
        mWheelDay.setData(getDayData(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mHandler.sendEmptyMessage(UPDATE_WHEEL);
    }

    /**
     * Inverse of the listener mappings: turns the stored year, month and day back into wheel
     * indexes.
     */
    private void updateWheel(){
        mWheelYear.setDefault(mYear - START_YEAR);
        mWheelMonth.setDefault(mMonth);
        mWheelDay.setDefault(mDay - 1);
    }

    /**
     * 年
     */
    private ArrayList<String> getYearData() {
        ArrayList<String> data = new ArrayList<>();
        // 201 entries; index 0 is 1900.
        for (int i = START_YEAR; i <= END_YEAR; i++){
            data.add(i + "");
        }
        return data;
    }

    /**
     * 月
     */
    private ArrayList<String> getMonthData() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 1; i <= 12; i++){
            data.add(i + "");
        }
        return data;
    }

    private ArrayList<String> getDayData(int max) {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 1; i <= max; i++){
            data.add(i + "");
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.number_picker_cancel){
            cancel();
        }else if(v.getId() == R.id.number_picker_sure){
            if(listener != null){
                // Starts from the current time, so the hour, minute, second and millisecond of the
                // moment of confirming carry into the result, and only the year, month and day are
                // replaced.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, mYear);
                calendar.set(Calendar.MONTH,mMonth);
                calendar.set(Calendar.DAY_OF_MONTH,mDay);
                listener.onDatePick(calendar.getTimeInMillis());
            }
            // Confirm closes through dismiss() even with no listener, while the cancel button goes
            // through cancel() and so also fires any cancel listener.
            dismiss();
        }
    }

    /**
     * picker的回调接口
     */
    public interface OnDatePickListener{
        //回调选择的值的方法
        void onDatePick(long dateMs);
    }

}
