/*
 * Shows one contact's pay rates as a single list in three sections (hourly, daily, monthly), each
 * led by a header row. Every record takes two adapter positions: an even one that is either the
 * section header or an empty spacer, and the odd one after it that shows the record's date range
 * and amount. Long-pressing a row or tapping its menu button opens an edit/delete menu. Edits and
 * deletes are sent to the server through NerkhDastmozdService. On success, the listener set with
 * setRefreshListener is called so the owning fragment can rebuild the list.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.database.gen.QueryRecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.model.server.upload.NerkhDastmozdService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import app.data2.UserSession;

import app.ui.LoadingDialog;

import ui.salary.AddSalaryFragment;

import toast.ToastUtils;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;

import app.calendar.PersianDateUtils;

import app.util.PersianNumbers;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class NerkhListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Each header position stays -1 while its section is empty. Adapter positions are never
     * negative, so -1 never matches a position and no header is drawn for that section.
     */
    private int firstHeaderPosition = -1;
    private int secondHeaderPosition = -1;
    private int thirdHeaderPosition = -1;
    /**
     * The order of records in each list matters, because a row's "previous date" is taken from the
     * record just before it in the same list.
     */
    private List<QueryRecord> hourlyItems, dailyItems, monthlyItems;
    private Context context;
    private OnFinishTaskInterface finishTaskListener;
    private FragmentManager fragmentManager;
    /**
     * Stays null until setRefreshListener is called. Successful edits and deletes call it without
     * a null check, so it must be set before the user can reach those actions.
     */
    private OnFinishTaskInterface refreshListener;

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        DCTextView headerText;
        RelativeLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (DCTextView) itemView.findViewById(IdRes.header_title);
            headerLayout = (RelativeLayout) itemView.findViewById(IdRes.header_layout);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        DCTextView titleText;
        DCTextView amountText;
        LinearLayout itemLayout;
        LinearLayout menuButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = (DCTextView) itemView.findViewById(IdRes.item_title);
            amountText = (DCTextView) itemView.findViewById(IdRes.item_amount);
            itemLayout = (LinearLayout) itemView.findViewById(IdRes.item_layout);
            menuButton = (LinearLayout) itemView.findViewById(IdRes.item_menu);
        }
    }

    /**
     * Inflated for even positions that are not headers, so that every record still occupies
     * exactly two positions.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    NerkhListAdapter(Context context, FragmentManager fragmentManager, OnFinishTaskInterface finishTaskListener, List<QueryRecord> hourlyItems, List<QueryRecord> dailyItems, List<QueryRecord> monthlyItems) {
        this.context = context;
        this.hourlyItems = hourlyItems;
        this.dailyItems = dailyItems;
        this.monthlyItems = monthlyItems;
        this.finishTaskListener = finishTaskListener;
        this.fragmentManager = fragmentManager;

        // Calculate header positions
        if (hourlyItems.size() != 0) {
            firstHeaderPosition = 0;
        }
        // The daily header comes right after the hourly block, which takes hourly*2 positions. For
        // example, 3 hourly rates put the daily header at 6. With no hourly rates it is at 0.
        if (dailyItems.size() != 0) {
            if (hourlyItems.size() == 0) {
                secondHeaderPosition = 0;
            } else {
                secondHeaderPosition = hourlyItems.size() * 2;
            }
        }
        if (monthlyItems.size() != 0) {
            // Skips the two-row blocks of whichever earlier sections are present. For example, 2
            // hourly and 1 daily give (1+2)*2 = 6. With both earlier sections empty it falls to 0.
            if (dailyItems.size() != 0 && hourlyItems.size() != 0) {
                thirdHeaderPosition = (dailyItems.size() + hourlyItems.size()) * 2;
            } else if (dailyItems.size() != 0 && hourlyItems.size() == 0) {
                thirdHeaderPosition = dailyItems.size() * 2;
            } else if (dailyItems.size() == 0 && hourlyItems.size() != 0) {
                thirdHeaderPosition = hourlyItems.size() * 2;
            } else {
                thirdHeaderPosition = 0;
            }
        }
    }

    Context getContext() {
        return context;
    }

    OnFinishTaskInterface getRefreshListener() {
        return refreshListener;
    }

    @Override
    public int getItemCount() {
        // Two positions per record with no separate header slot, because each header reuses the
        // even slot of its section's first record. For example, 2 hourly, 1 daily and 0 monthly
        // records give 6.
        int totalCount = 0;
        if (hourlyItems.size() != 0) {
            totalCount = hourlyItems.size() * 2;
        }
        if (dailyItems.size() != 0) {
            totalCount = totalCount + dailyItems.size() * 2;
        }
        if (monthlyItems.size() != 0) {
            totalCount = totalCount + monthlyItems.size() * 2;
        }
        return totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a header, 0 for a record row (odd positions) and 2 for an empty spacer
        // (other even positions). With 2 hourly and 1 daily records, positions 0..5 map to
        // 1,0,2,0,1,0.
        if (position == firstHeaderPosition || position == secondHeaderPosition || position == thirdHeaderPosition) {
            return 1;
        } else if (position % 2 == 1) {
            return 0;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String headerTitle = "";
        String previousDate = "";
        QueryRecord data;

        // Header checks come before the odd/even split, matching getItemViewType, so the cast
        // below always gets the holder type that was created for this position.
        if (position == firstHeaderPosition || position == secondHeaderPosition || position == thirdHeaderPosition) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            if (position == firstHeaderPosition) {
                headerTitle = context.getString(ResourceIds2.hourly_header);
            } else if (position == secondHeaderPosition) {
                headerTitle = context.getString(ResourceIds2.daily_header);
            } else {
                headerTitle = context.getString(ResourceIds2.monthly_header);
            }
            holder.headerText.setText(headerTitle);
        } else if (position % 2 == 1) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Integer halving turns the odd position into a record index across all three lists.
            // For example, position 5 gives 2. With 2 hourly records that lands on the first daily
            // record (offset 0).
            int itemIndex = position / 2;

            // Stays this fresh record only if itemIndex is past all three lists, which
            // getItemCount keeps from happening.
            data = new QueryRecord();
            if (itemIndex < hourlyItems.size()) {
                data = hourlyItems.get(itemIndex);
                // The first record of a section has no predecessor, so it shows the
                // no_previous_date text. Later records show getPreviousDate of the preceding
                // record's getKind.
                if (itemIndex == 0) {
                    previousDate = context.getString(ResourceIds2.no_previous_date);
                } else {
                    previousDate = PersianDateUtils.formatDatePersian(context, PersianDateUtils.getPreviousDate(hourlyItems.get(itemIndex - 1).getKind()));
                }
                // The title is built as prefix, this record's date, separator, then the
                // previous-date text, joined by single spaces.
                headerTitle = context.getString(ResourceIds2.date_prefix) + " " + PersianDateUtils.formatDatePersian(context, data.getKind()) + " " + context.getString(ResourceIds2.date_separator) + " " + previousDate;
                holder.titleText.setText(headerTitle);
                // The amount is getTimeout formatted with digit separators, followed by the
                // session's currency unit.
                holder.amountText.setText(PersianNumbers.formatWithSeparators(data.getTimeout()) + " " + UserSession.getCurrencyUnit());
            } else if (itemIndex < hourlyItems.size() + dailyItems.size()) {
                // offset is the index inside dailyItems after skipping all hourly records.
                int offset = itemIndex - hourlyItems.size();
                data = dailyItems.get(offset);
                if (offset == 0) {
                    previousDate = context.getString(ResourceIds2.no_previous_date);
                } else {
                    previousDate = PersianDateUtils.formatDatePersian(context, PersianDateUtils.getPreviousDate(dailyItems.get(offset - 1).getKind()));
                }
                headerTitle = context.getString(ResourceIds2.date_prefix) + " " + PersianDateUtils.formatDatePersian(context, data.getKind()) + " " + context.getString(ResourceIds2.date_separator) + " " + previousDate;
                holder.titleText.setText(headerTitle);
                holder.amountText.setText(PersianNumbers.formatWithSeparators(data.getTimeout()) + " " + UserSession.getCurrencyUnit());
            } else if (itemIndex < hourlyItems.size() + dailyItems.size() + monthlyItems.size()) {
                // offset skips both the hourly and the daily records to index into monthlyItems.
                int offset = itemIndex - hourlyItems.size() - dailyItems.size();
                data = monthlyItems.get(offset);
                if (offset == 0) {
                    previousDate = context.getString(ResourceIds2.no_previous_date);
                } else {
                    previousDate = PersianDateUtils.formatDatePersian(context, PersianDateUtils.getPreviousDate(monthlyItems.get(offset - 1).getKind()));
                }
                headerTitle = context.getString(ResourceIds2.date_prefix) + " " + PersianDateUtils.formatDatePersian(context, data.getKind()) + " " + context.getString(ResourceIds2.date_separator) + " " + previousDate;
                holder.titleText.setText(headerTitle);
                holder.amountText.setText(PersianNumbers.formatWithSeparators(data.getTimeout()) + " " + UserSession.getCurrencyUnit());
            }

            // Copied into a final local so the lambdas can capture it. Listeners are set again on
            // every bind because holders are recycled for different records.
            final QueryRecord finalData = data;
            holder.itemLayout.setOnLongClickListener(view -> onItemLongClick(finalData, view));
            holder.menuButton.setOnClickListener(view -> onItemClick(finalData, view));
            // A plain tap on the row only calls finishTaskListener and opens no menu.
            holder.itemLayout.setOnClickListener(view -> onFinishClick(view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the view types from getItemViewType to layouts: 0 is a record row, 1 is a header,
        // and anything else is the empty spacer.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context)
                    .inflate(ResourceIds.item_nerkh, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(context)
                    .inflate(ResourceIds.item_nerkh_header, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context)
                    .inflate(ResourceIds.item_nerkh_empty, parent, false);
            return new EmptyViewHolder(itemView);
        }
    }


    /**
     * Returning false leaves the long press unconsumed, so Android may still deliver the row's
     * ordinary click when the finger lifts, which calls finishTaskListener again.
     */
    private boolean onItemLongClick(QueryRecord data, View v) {
        finishTaskListener.onFinish();
        showItemMenu(data);
        return false;
    }

    private void onItemClick(QueryRecord data, View v) {
        finishTaskListener.onFinish();
        showItemMenu(data);
    }

    // === Helper Methods ===
    private void showItemMenu(QueryRecord data) {
        // The dialog title is two string resources joined by a space. Edit and delete both act on
        // the record captured when the row was bound.
        MenuDialog menuDialog = new MenuDialog(context,
                context.getString(ResourceIds2.menu_title_start) + " " + context.getString(ResourceIds2.menu_title_end));
        menuDialog.setListener(new OnChangeDataInterface() {
            @Override
            public void onEdit() {
                showEditDialog(data);
            }

            @Override
            public void onDelete() {
                confirmAndDelete(data);
            }
        });
        menuDialog.show();
    }


    /**
     * Opens the salary dialog prefilled with this record. Its result is sent as an UPDATE, not a
     * STORE.
     */
    private void showEditDialog(QueryRecord data) {
        AddSalaryFragment dialog = new AddSalaryFragment();
        dialog.setSalary(data);
        dialog.setListener(item -> sendUpdate(item));
        dialog.show(fragmentManager, "dialog_add_nerkh");
    }

    private void onFinishClick(View view) {
        finishTaskListener.onFinish();
    }

    void setRefreshListener(OnFinishTaskInterface refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The loading dialog is handed to UpdateResultCallback, which dismisses it on every final or
     * error-code result.
     */
    private void sendUpdate(QueryRecord data) {
        LoadingDialog loading = new LoadingDialog(context);
        loading.show();
        SendDataHandeler handler = new NerkhDastmozdService(data, TypeActionServerEnum.UPDATE);
        handler.setOnMessageResultServer(new UpdateResultCallback(this, loading));
        handler.startSending();
    }

    private void confirmAndDelete(QueryRecord data) {
        // Nothing is sent until the user answers yes, and a no answer does nothing.
        ConfirmDialog dialog = new ConfirmDialog(context, context.getString(ResourceIds2.delete_confirm));
        dialog.setListener(new CancelItem() {
            @Override
            public void yes() {
                LoadingDialog loading = new LoadingDialog(context);
                loading.show();
                SendDataHandeler handler = new NerkhDastmozdService(data, TypeActionServerEnum.DELETE);
                handler.setOnMessageResultServer(new OnMessageResultServer() {
                    @Override
                    public void onInvalidUser() {}

                    @Override
                    public void onFinish(String msg, StateSendDataToServerEnum state) {
                        // Dismissed first so that neither final state leaves the loading dialog
                        // open.
                        loading.dismiss();
                        if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                            ToastUtils.showToast(context, msg, ToastUtils.style, 3);
                        } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                            ToastUtils.showToast(context, msg, ToastUtils.style, 1);
                            // Triggers the owner's reload after a delete, just as
                            // UpdateResultCallback does after an edit.
                            refreshListener.onFinish();
                        }
                    }

                    @Override
                    public void onChangeStateSendData(List list) {}

                    @Override
                    public void onFinishErrorCode(OnErrorCodeEnum code) {
                        loading.dismiss();
                        ToastUtils.showToast(context, code.getMessage(context), ToastUtils.style, 3);
                    }
                });
                handler.startSending();
            }

            @Override
            public void no() {}
        });
        dialog.show();
    }
}
