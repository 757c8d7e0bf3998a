/*
 * Drop-down calendar popup that shows a seven-column date grid, driven by CalendarManager, and
 * stores the selected week in the user's Realm database. Construction opens the Realm, creates the
 * adapter and manager, and loads the stored selected calendar's days. If none are stored, it
 * builds the current month and selects today's week up to today. Tapping a day clears all stored
 * selections, selects that day's week row, saves it, posts SyncEvent.REFRESH_DATE and dismisses.
 * The arrows and swipes page between months through slideDate. dismiss closes the Realm opened in
 * the constructor, and nothing here opens it again.
 */
package com.evrenor.ipen.view.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrenor.ipen.R;
import com.evrenor.ipen.application.MainApplication;
import com.evrenor.ipen.model.bean.DateBean;
import com.evrenor.ipen.model.database.dao.CalendarDao;
import com.evrenor.ipen.model.database.dao.DayDao;
import com.evrenor.ipen.model.event.SyncEvent;
import com.evrenor.ipen.utils.LogUtils;
import com.evrenor.ipen.utils.ObjectUtils;
import com.evrenor.ipen.view.adapter.CalendarAdapter;
import com.evrenor.ipen.view.manager.CalendarManager;
import com.evrenor.ipen.view.widget.recycleview.CalendarRecycleView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Days per week row. It sets how many cells after a tapped day belong to the same row.
     */
    private static final int SPAN_COUNT = 7;
    private ImageView mLeftArrow, mRightArrow;
    private TextView mDate;
    private CalendarRecycleView mCalendarRecycleView;

    private CalendarAdapter mCalendarAdapter;
    private Context mContext;
    private CalendarManager mCalendarManager;
    private Realm mUserRealm;

    private CalendarAdapter.OnItemListener mItemListener = new CalendarAdapter.OnItemListener() {
        @Override
        public void onItemClick(DateBean bean, int position) {
            // The order matters. The selection update and save use the Realm, which dismiss()
            // closes, so they must run first.
            updateSelectedStatus(bean, position);

            EventBus.getDefault().post(SyncEvent.REFRESH_DATE);

            dismiss();
        }
    };

    private CalendarRecycleView.OnDateListener onDateListener = new CalendarRecycleView.OnDateListener() {
        @Override
        public void onDateChange(float slideOffset) {
            // The slide offset is passed straight to the manager. The header is rebuilt afterwards
            // from the manager's new year and month.
            mCalendarAdapter.setItems(mCalendarManager.slideDate(slideOffset));
            String text = String.format(mContext.getResources().getString(R.string.calendar_year_month), mCalendarManager.getYear(), mCalendarManager.getMonth());
            mDate.setText(text);
        }
    };

    public CalendarPopupWindow(Context context) {
        super(context);
        this.mContext = context;

        initView();
        initData();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_calendar, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, with a background set, lets outside taps and the
        // back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.CalendarPopupAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mLeftArrow = (ImageView) view.findViewById(R.id.calendar_left);
        mDate = (TextView) view.findViewById(R.id.calendar_date);
        mRightArrow = (ImageView) view.findViewById(R.id.calendar_right);
        mCalendarRecycleView = (CalendarRecycleView) view.findViewById(R.id.calendar_list);
        mCalendarRecycleView.setDateListener(onDateListener);

        mLeftArrow.setOnClickListener(this);
        mRightArrow.setOnClickListener(this);
    }

    private void initData() {

        try {
            // If getUserRealm throws, mUserRealm stays null and initCalendar returns early, so the
            // grid starts empty.
            mUserRealm = MainApplication.getApplication().getUserRealm();

        } catch (FileNotFoundException e) {
            LogUtils.e("Enter loadLocalData method.FileNotFoundException: " + e);
        }

        // The adapter and manager must exist before initCalendar, which uses both.
        mCalendarAdapter = new CalendarAdapter(mContext, mItemListener);
        mCalendarManager = new CalendarManager(mContext);
        mCalendarRecycleView.setAdapter(mCalendarAdapter);

        initCalendar();
    }

    private void initCalendar() {
        if (ObjectUtils.isEmpty(mUserRealm)) return;

        // Takes the earliest selected calendar by curDate. Its days are copied into DateBean
        // objects, so the adapter holds plain beans instead of database records.
        CalendarDao calendarDao = mUserRealm.where(CalendarDao.class).equalTo("isSelected", true).sort("curDate").findFirst();
        if (ObjectUtils.isEmpty(calendarDao) || ObjectUtils.isEmpty(calendarDao.getDays())) {
            List<DateBean> dateBeanList = mCalendarManager.getCurrentDates(mCalendarManager.getCurYear(), mCalendarManager.getCurMonth());
            setDefaultDate(dateBeanList);
            return;
        }

        List<DateBean> items = new ArrayList<>();
        List<DayDao> daos = calendarDao.getDays();
        if (!ObjectUtils.isEmpty(daos)) {
            for (DayDao dao : daos) {
                DateBean bean = new DateBean();
                bean.copyDate(dao);
                items.add(bean);
            }
        }

        mCalendarAdapter.setItems(items);
    }

    /**
     * 选中今天及本周今天之前的日期
     * @param items
     */
    private void setDefaultDate(List<DateBean> items) {
        if (ObjectUtils.isEmpty(items)) return;

        // Existing stored selections are cleared before saveData writes the new one.
        resetCalendar();

        List<DateBean> list = new ArrayList<>();
        for (DateBean bean : items) {
            bean.setSelected(false);
            list.add(bean);
        }
        items.clear();
        items.addAll(list);

        DateBean nowDate = new DateBean();
        for (DateBean bean : items) {
            if (ObjectUtils.isEmpty(bean)) continue;
            if (bean.isNowDate()) {
                nowDate = bean;
                break;
            }
        }
        ObjectUtils.isEmpty(nowDate);

        // Marks today and the cells before it, getWeekDay()+1 cells in all. For example, today at
        // index 17 with weekday 3 selects indices 17, 16, 15 and 14.
        int nowDateIndex = items.indexOf(nowDate);
        for (int i=0;i<=nowDate.getWeekDay();i++) {
            if (nowDateIndex-i < 0 || items.size() < nowDateIndex-i) continue;
            items.get(nowDateIndex-i).setSelected(true);
        }

        mCalendarAdapter.setItems(items);

        if (!ObjectUtils.isEmpty(mCalendarManager)) {
            mCalendarManager.saveData(items);
        }
    }

    /**
     * 选中日期及一周日期
     * @param selectedItem
     * @param selectedPosition
     */
    private void updateSelectedStatus(DateBean selectedItem, int selectedPosition) {
        List<DateBean> items = mCalendarAdapter.getItems();
        // The adapter's own list is edited in place, which is why notifyDataSetChanged is enough
        // further down.
        if (ObjectUtils.isEmpty(selectedItem) || ObjectUtils.isEmpty(selectedItem)) return;

        resetCalendar();

        List<DateBean> list = new ArrayList<>();
        for (DateBean bean : items) {
            bean.setSelected(false);
            list.add(bean);
        }
        items.clear();
        items.addAll(list);

        DateBean nowDate = new DateBean();
        // nowDate starts as an empty bean. The isNowDate check below tells whether today was
        // actually found in this page.
        for (DateBean bean : items) {
            if (ObjectUtils.isEmpty(bean)) continue;
            if (bean.isNowDate()) {
                nowDate = bean;
                break;
            }
        }

        int weekDay = selectedItem.getWeekDay();
        // The tapped cell plus index-1 forward cells reach the end of its row. For example,
        // position 10 with weekday 2 marks 10, 9 and 8 going back and 11 to 14 going forward,
        // which is seven cells.
        int index = SPAN_COUNT - weekDay;
        if (!ObjectUtils.isEmpty(nowDate) && nowDate.isNowDate()) {
            int i = 0;
            int nowDateIndex = items.indexOf(nowDate);
            // Backward marking runs only when the row's first cell lies inside the list.
            if (selectedPosition - weekDay >= 0) {
                while (i <= weekDay) {
                    final int index1 = selectedPosition - i;
                    // When today is on this page, both loops stop at any index past today, so
                    // future days stay unselected.
                    if (index1 > nowDateIndex) break;
                    if (items.size() > index1) {
                        items.get(index1).setSelected(true);
                    }

                    i++;
                }
            }

            i = 1;
            while (i < index) {
                final int index2 = selectedPosition + i;
                if (index2 > nowDateIndex) break;
                if (items.size() > index2) {
                    items.get(index2).setSelected(true);
                }

                i++;
            }

        } else {
            int i = 0;
            if (selectedPosition - weekDay >= 0) {
                while (i <= weekDay) {
                    final int index1 = selectedPosition - i;
                    if (items.size() > index1) {
                        items.get(index1).setSelected(true);
                    }

                    i++;
                }
            }

            i = 1;
            while (i < index) {
                final int index2 = selectedPosition + i;
                if (items.size() > index2) {
                    items.get(index2).setSelected(true);
                }

                i++;
            }
        }

        mCalendarAdapter.notifyDataSetChanged();

        if (!ObjectUtils.isEmpty(mCalendarManager)) {
            mCalendarManager.saveData(items);
        }
    }

    /**
     * 取消当前选中日期
     */
    private void resetCalendar() {
        if (ObjectUtils.isEmpty(mUserRealm)) return;

        // A single transaction clears the isSelected flag on every stored calendar and on all its
        // days, leaving no stored week selected before the new save.
        mUserRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<CalendarDao> daos = mUserRealm.where(CalendarDao.class).equalTo("isSelected", true).findAll();
                for (CalendarDao dao : daos) {
                    if (ObjectUtils.isEmpty(dao)) continue;
                    dao.setSelected(false);

                    for (DayDao dayDao : dao.getDays()) {
                        dayDao.setSelected(false);
                    }
                }
            }
        });
    }

    public void setDate(String dateStr) {
        // Empty strings are ignored, so the header keeps its previous text.
        if (ObjectUtils.isEmpty(dateStr)) return;
        mDate.setText(dateStr);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Same height rule as elsewhere: on API 24 and above, the popup fills from the anchor's
        // bottom to the screen bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The Realm is closed after the popup hides. Later Realm work in this instance would use a
        // closed Realm.
        if (mUserRealm != null) {
            mUserRealm.close();
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The left arrow pages with +1 and the right arrow with -1, matching the sign convention
        // slideDate uses for swipes. The header is refreshed after each page.
        if (id == R.id.calendar_left) {
            mCalendarAdapter.setItems(mCalendarManager.slideDate(1f));
            String text = String.format(mContext.getResources().getString(R.string.calendar_year_month), mCalendarManager.getYear(), mCalendarManager.getMonth());
            mDate.setText(text);

        } else if (id == R.id.calendar_right) {
            mCalendarAdapter.setItems(mCalendarManager.slideDate(-1f));
            String text = String.format(mContext.getResources().getString(R.string.calendar_year_month), mCalendarManager.getYear(), mCalendarManager.getMonth());
            mDate.setText(text);
        }
    }
}
