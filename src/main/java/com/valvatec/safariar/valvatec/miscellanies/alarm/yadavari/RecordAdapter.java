/*
 * Binds ListItem rows to the item_yadavary layout: setItems copies the given list into the
 * adapter's own list and redraws, and onBindViewHolder fills four text views per row from the
 * item's title, subtitle and member fields.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari;

import com.valvatec.safariar.valvatec.R;

import app.util.PersianNumbers;
import app.calendar.PersianDateUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import context.ListItem;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter  extends RecyclerView.Adapter {

    private List items=new ArrayList();
    private Activity activity;

RecordAdapter(Activity activity1  ){
        activity=activity1;
        items.clear();
        }



@Override
public int getItemViewType(int position) {
        // A single row type, so onCreateViewHolder always takes the inflating branch.
        return 0;
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
        final View v = LayoutInflater.from(activity).inflate(R.layout.item_yadavary, parent,false);
        return new RecordHolder(v);
        } else {
        return null;
        }
        }

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are held untyped, so each element must be a ListItem or this cast throws.
        ListItem item=(ListItem)items.get(position);

        RecordHolder holder2=(RecordHolder)holder;

        // The member's getPhone value goes through trimToEightDigits; any exception, including one
        // from a null member, blanks the field instead of failing the bind.
        try {
        holder2.dateText.setText(PersianNumbers.trimToEightDigits(item.getMember().getPhone()));
        } catch (Exception e) {
        e.printStackTrace();
        holder2.dateText.setText("");
        }

        try {
            // getUpdatedAt is turned into a string and formatted as a duration, and is blanked the
            // same way on failure.
            holder2.amountText.setText(PersianDateUtils.formatDurationString(String.valueOf(item.getMember().getUpdatedAt())));
        } catch (Exception e) {
        e.printStackTrace();
            holder2.amountText.setText("");
        }

        holder2.titleText.setText(item.getTitle());
        holder2.subtitleText.setText(item.getSubtitle());
        }

@Override
public int getItemCount() { return items.size(); }

/**
 * Copies the elements, so clearing the caller's list afterwards leaves the rows unchanged until
 * the next call; a null list throws.
 */
public void setItems(List list1) {
        items.clear();
        items.addAll(list1);
        notifyDataSetChanged();
        }


public class RecordHolder extends RecyclerView.ViewHolder{

    DCTextView dateText,amountText,titleText,subtitleText;

    public RecordHolder(View itemView) {
        super(itemView);

        dateText = itemView.findViewById(R.id.dc_day_label);
        amountText=itemView.findViewById(R.id.duration_row);
        titleText=itemView.findViewById(R.id.title_text);
        subtitleText=itemView.findViewById(R.id.due_text);
    }
}

}
