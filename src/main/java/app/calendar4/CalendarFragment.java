/*
 * onCreateView fills dayItems with months, registers the fragment as the day listener on
 * DayGridAdapter, opens the pager on the current month and selects today. A tap on a day reaches
 * onClick, which stores the day and calls loadDay. loadDay looks up the notes, due checks and
 * reminder checks for the current project on that date and hands all three lists to NoteAdapter.
 * onResume and refresh call loadDay again. The add button and long taps open the note editor, and
 * a successful server deletion reloads the day.
 */
package app.calendar4;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.PersianDateUtils;
import app.calendar2.PersianDateFormatter;
import app.data2.CheckRepository;
import app.data2.UserSession;
import app.data2.YaddashtRepository;
import app.database.gen.Catalog;
import app.dates.CalendarDay;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.calender.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.main.calender.OnChangeNoteCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.upload.YaddashtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.yaddasht.add.AddYaddashtActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar tab of the main screen: a pager of months (MonthPagerAdapter, 240 months each side of
 * the current one) and, under it, the selected day's due checks, check reminders and notes.
 */
public class CalendarFragment extends Fragment implements ClickDayCalenderInterface, OnChangeNoteCalenderInterface {

    private View rootView;
    private ViewPager viewPager;
    private DCTextView dateText;
    private DCTextView emptyText;
    private NoteAdapter noteAdapter;
    /**
     * One entry per month, each a list of CalendarDay; selectToday looks for today only in entry
     * 240, the page the pager opens on.
     */
    private final ArrayList dayItems = new ArrayList();
    /**
     * Null until a day is selected; while it is null, loadDay does nothing and the add button
     * opens the editor without a date.
     */
    private CalendarDay selectedDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_calendar, container, false);
        viewPager = rootView.findViewById(R.id.calendar_month_pager);
        dateText = rootView.findViewById(R.id.calendar_selected_date);
        emptyText = rootView.findViewById(R.id.calendar_empty_text);
        RecyclerView noteList = rootView.findViewById(R.id.calendar_note_list);
        noteAdapter = new NoteAdapter(getActivity());
        noteAdapter.setNoteListener(this);
        noteList.setLayoutManager(new LinearLayoutManager(getContext()));
        noteList.setAdapter(noteAdapter);
        // selectedDay is read when the button is clicked, not when the listener is set, so the day
        // selected at that moment is used.
        rootView.findViewById(R.id.calendar_add_note).setOnClickListener(v -> onLongClick(selectedDay));
        // Fills dayItems before the pager adapter receives that same list.
        loadMonths();
        // Set through a static method on DayGridAdapter rather than on an instance, so a tap in
        // any month page reaches this fragment.
        DayGridAdapter.setDayClickListener(this);
        viewPager.setAdapter(new MonthPagerAdapter(getChildFragmentManager(), viewPager, dayItems));
        // Page 240 is the middle of the 480 months, where the current month sits.
        viewPager.setCurrentItem(240);
        // Runs after the adapter is set; it marks today and loads today's items.
        selectToday();
        return rootView;
    }

    /**
     * Months come from the cache that the application preloads; without it they are built here.
     */
    private void loadMonths() {
        dayItems.clear();
        // Only a cache of exactly 480 months is used; a missing cache, or one of any other size,
        // is replaced by a freshly built list.
        if (PersianDateUtils.getCache() != null && PersianDateUtils.getCache().size() == 480) {
            dayItems.addAll(PersianDateUtils.getCache());
        } else {
            dayItems.addAll(PersianDateUtils.createCache());
        }
    }

    private void selectToday() {
        // Only the middle month is searched; if no day there is today, nothing is selected and the
        // list below stays empty.
        for (Object item : (List) dayItems.get(240)) {
            CalendarDay day = (CalendarDay) item;
            if (day.isToday()) {
                // Clears the day that MonthPagerAdapter still holds as selected, so only one day
                // is marked.
                if (MonthPagerAdapter.getSelectedDay() != null) {
                    MonthPagerAdapter.getSelectedDay().setSelected(false);
                }
                day.setSelected(true);
                MonthPagerAdapter.setSelectedDay(day);
                // Goes through onClick so that selectedDay is set and the day's items load.
                onClick(day);
                return;
            }
        }
    }

    private String dateOf(CalendarDay day) {
        return PersianDateFormatter.formatDate(day.getDate());
    }

    private void loadDay() {
        if (selectedDay == null) {
            return;
        }
        // The same formatted date string is the key for all three lookups and for the heading.
        String date = dateOf(selectedDay);
        Long projectId = UserSession.getProjectId();
        List notes = YaddashtRepository.getNotesByDate(projectId, date);
        List dueChecks = CheckRepository.getChecksBySarresidDate(projectId, date);
        List reminderChecks = CheckRepository.getChecksByYadavariDate(projectId, date);
        dateText.setText(PersianDateUtils.formatDatePersian(getContext(), date));
        noteAdapter.upData(notes, dueChecks, reminderChecks);
        // The empty text shows only when all three lists are empty.
        emptyText.setVisibility(notes.isEmpty() && dueChecks.isEmpty() && reminderChecks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the main screen when it returns to this tab.
     */
    public void refresh() {
        loadDay();
    }

    /**
     * The calendar has no tour of its own; the main screen's tour covers it.
     */
    public void showSpotLight() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the fragment comes back to the front, so notes added or edited in
        // AddYaddashtActivity appear without another tap.
        loadDay();
    }

    @Override
    public void onClick(CalendarDay day) {
        selectedDay = day;
        loadDay();
    }

    /**
     * Opens a new note on the given day.
     */
    @Override
    public void onLongClick(CalendarDay day) {
        Intent intent = new Intent(getActivity(), AddYaddashtActivity.class);
        // With no day selected, the editor opens without a date extra.
        if (day != null) {
            intent.putExtra("tarikh_note", dateOf(day));
        }
        startActivity(intent);
    }

    @Override
    public void onEdit(Catalog note) {
        Intent intent = new Intent(getActivity(), AddYaddashtActivity.class);
        intent.putExtra("id_note", note.getId());
        startActivity(intent);
    }

    @Override
    public void onDelete(Catalog note) {
        // The deletion goes through the server service, whose outcome arrives through the listener
        // set below.
        YaddashtService service = new YaddashtService("", note, TypeActionServerEnum.DELETE);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                // Only the two final states act; any other state reported through onFinish is
                // ignored.
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ToastUtils.show(getContext(), message, ToastUtils.DEFAULT, ToastUtils.KIND_SUCCESS);
                    // Reloads the day so that the deleted note leaves the list.
                    loadDay();
                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ToastUtils.show(getContext(), message, ToastUtils.DEFAULT, ToastUtils.KIND_ERROR);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                ToastUtils.show(getContext(), errorCode.getMessage(getContext()), ToastUtils.DEFAULT, ToastUtils.KIND_ERROR);
            }

            @Override
            public void onInvalidUser() {
            }

            @Override
            public void onChangeStateSendData(List list) {
            }
        });
        service.startSending();
    }
}
