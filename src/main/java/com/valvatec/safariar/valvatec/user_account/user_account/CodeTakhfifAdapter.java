/*
 * Shows the presenter's list of codes in a RecyclerView, while all row data stays in the
 * presenter. The row count comes from getCodeCount. On each bind, the adapter wraps the row's
 * holder in a new ItemCodeTakhfifView and registers it through setCodeTakhfifView. Only then does
 * it call bindCodeItem for that position, which lets the presenter fill code, name and date. A tap
 * on a row asks the presenter to copy that row's code.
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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class CodeTakhfifAdapter extends RecyclerView.Adapter
{
	private Activity activity;
	private UserAccountPresenter presenter;
	CodeTakhfifAdapter(Activity activity, UserAccountPresenter presenter)
	{
		this.activity = activity;
		this.presenter = presenter;
	}
	@Override public int getItemCount()
	{
		return presenter.getCodeCount();
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(activity).inflate(ResourceIds.item_code_takhfif, parent, false);
		CodeTakhfifViewHolder viewHolder = new CodeTakhfifViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Registers this row's view with the presenter first, so it is in place when
		// presenter.bindCodeItem runs for the same position.
		bindCodeItem((CodeTakhfifViewHolder) holder, position);
		presenter.bindCodeItem(position);
	}

	private void bindCodeItem(CodeTakhfifViewHolder holder, int position)
	{
		// The lambda captures position as passed to this bind. Each rebind of the holder replaces
		// the listener with one that holds the new position.
		holder.root.setOnClickListener(view -> onItemClick(position, view));
		UserAccountInterface.ItemCodeTakhfifView itemView = new UserAccountInterface.ItemCodeTakhfifView()
		{
			@Override public void setCode(String code)
			{
				holder.codeText.setText(code);
			}

			@Override public void setNameCode(String nameCode)
			{
				holder.nameText.setText(nameCode);
			}

			@Override public void hideTaikh()
			{
				holder.dateText.setVisibility(View.GONE);
			}

			@Override public void showTaikh()
			{
				holder.dateText.setVisibility(View.VISIBLE);
			}

			@Override
			public void setTarikh(String tarikh)
			{
				// The text is the date label, one space, then the date reformatted by
				// PersianDateFormatter. The activity is read through the static getActivity
				// accessor.
				holder.dateText.setText(getActivity(CodeTakhfifAdapter.this).getString(ResourceIds2.label_code_date) + " " + PersianDateFormatter.formatDateText(getActivity(CodeTakhfifAdapter.this),tarikh));
			}
		};
		presenter.setCodeTakhfifView(itemView);
	}

	private void onItemClick(int position, View view)
	{
		presenter.copyCode(position);
	}

	static Activity getActivity(CodeTakhfifAdapter adapter)
	{
		return adapter.activity;
	}

	/**
	 * Holds the row's four child views, looked up once when the row layout is inflated, so later
	 * binds do not search the view tree again.
	 */
	class CodeTakhfifViewHolder extends RecyclerView.ViewHolder
	{
		RelativeLayout root;
		DCTextView codeText;
		DCTextView nameText;
		DCTextView dateText;

		CodeTakhfifViewHolder(View itemView)
		{
			super(itemView);
			root = itemView.findViewById(IdRes.item_code_root);
			codeText = itemView.findViewById(IdRes.item_code_text_code);
			nameText = itemView.findViewById(IdRes.item_code_text_name);
			dateText = itemView.findViewById(IdRes.item_code_text_date);
		}
	}
}
