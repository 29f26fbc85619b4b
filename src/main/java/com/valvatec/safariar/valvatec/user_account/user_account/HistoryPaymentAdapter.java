/*
 * Lists payment history rows in a RecyclerView backed by the presenter, using the same bind
 * handshake as the code list. The row count comes from getHistoryCount. Each bind wraps the holder
 * in a new ItemHistoryPaymentView, registers it with setHistoryPaymentView and then calls
 * bindHistoryItem for the position. This lets the presenter fill the name, date and amount and
 * toggle the dash divider. Tapping a row asks the presenter to open the summary for that position.
 */
package com.valvatec.safariar.valvatec.user_account.user_account;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.calendar2.PersianDateFormatter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class HistoryPaymentAdapter extends RecyclerView.Adapter
{
	private Activity activity;
	private UserAccountPresenter presenter;

	HistoryPaymentAdapter(Activity activity, UserAccountPresenter presenter)
	{
		this.activity = activity;
		this.presenter = presenter;
	}

	@Override
	public int getItemCount()
	{
		return presenter.getHistoryCount();
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(activity).inflate(ResourceIds.item_history_payment, parent, false);
		HistoryPaymentViewHolder viewHolder = new HistoryPaymentViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Registering the row view comes first, so it is in place when bindHistoryItem runs for
		// this position.
		bindPaymentItem((HistoryPaymentViewHolder) holder, position);
		presenter.bindHistoryItem(position);
	}

	private void bindPaymentItem(HistoryPaymentViewHolder holder, int position)
	{
		// The listener is replaced on every bind and captures the position given to that bind.
		holder.layout.setOnClickListener(view -> onItemClick(position, view));
		UserAccountInterface.ItemHistoryPaymentView itemView = new UserAccountInterface.ItemHistoryPaymentView()
		{
			@Override
			public void setNameProject(String nameProject)
			{
				holder.projectNameText.setText(nameProject);
			}

			@Override
			public void setNameUser(String nameUser)
			{
				holder.projectNameText.setText(nameUser);
			}

			@Override
			public void setTarikhPayment(String tarikhPayment)
			{
				// The text is the payment-date label, a space, then the date reformatted by
				// PersianDateFormatter.
				holder.dateText.setText(getActivity(HistoryPaymentAdapter.this).getString(ResourceIds2.label_payment_date) + " " + PersianDateFormatter.formatDateText(getActivity(HistoryPaymentAdapter.this),tarikhPayment));
			}

			@Override
			public void setMablagh(String mablagh)
			{
				// The amount is appended exactly as received, after the amount label and a space;
				// no number formatting happens here.
				holder.amountText.setText(getActivity(HistoryPaymentAdapter.this).getString(ResourceIds2.label_amount) + " " + mablagh);
			}

			@Override
			public void showDash()
			{
				holder.dashView.setVisibility(View.VISIBLE);
			}

			@Override
			public void hideDash()
			{
				holder.dashView.setVisibility(View.GONE);
			}
		};
		presenter.setHistoryPaymentView(itemView);
	}

	private void onItemClick(int position, View view)
	{
		presenter.openHistorySummary(position);
	}

	/**
	 * Caches the row's content layout and its name, date, amount and dash views once per inflated
	 * row.
	 */
	class HistoryPaymentViewHolder extends RecyclerView.ViewHolder
	{
		LinearLayout layout;
		DCTextView projectNameText;
		DCTextView dateText;
		DCTextView amountText;
		View dashView;

		HistoryPaymentViewHolder(View itemView)
		{
			super(itemView);
			layout = itemView.findViewById(IdRes.item_history_layout_content);
			projectNameText = itemView.findViewById(IdRes.item_history_text_name);
			dateText = itemView.findViewById(IdRes.item_history_text_date);
			amountText = itemView.findViewById(IdRes.item_history_text_amount);
			dashView = itemView.findViewById(IdRes.item_history_view_dash);
		}
	}

	/**
	 * Static accessor the anonymous row view uses to reach the activity for string resources and
	 * date formatting.
	 */
	static Activity getActivity(HistoryPaymentAdapter adapter)
	{
		return adapter.activity;
	}
}
