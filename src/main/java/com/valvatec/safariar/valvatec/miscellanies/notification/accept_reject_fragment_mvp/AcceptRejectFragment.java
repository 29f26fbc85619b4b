/*
 * Builds a list page from NotificationPresenter.getGlobalNotifications(). The list reference is
 * taken once, when the view is created. If that list is empty, an empty state replaces the dash
 * view. Each row shows title, description and date and hides its expiry date. The finish listener
 * is kept in a static field, so one registration applies to every instance.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.accept_reject_fragment_mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp.NotificationPresenter;

import context.NotificationEntity;

import java.util.List;

/**
 * Page of the invitations screen with the answers (accepted or rejected) to the user's
 * invitations, from the list NotificationPresenter loaded.
 */
public class AcceptRejectFragment extends Fragment {
    /**
     * This field is shared by all instances; the last call to setOnFinishListener replaces it.
     */
    private static OnFinishTaskInterface finishListener;

    public static void setOnFinishListener(OnFinishTaskInterface listener) {
        finishListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_davatname, container, false);
        // The list reference is captured once. The adapter keeps using this object, so a different
        // list later returned by the presenter is not seen until the view is recreated.
        final List items = NotificationPresenter.getGlobalNotifications();
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // Both visibilities are set once here and do not follow later changes to the list.
        // Example: an empty list shows empty_state and hides dash_view.
        rootView.findViewById(R.id.empty_state).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.dash_view).setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_davatname, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The list is raw, so the cast assumes every element is a NotificationEntity; any
                // other type throws ClassCastException.
                NotificationEntity item = (NotificationEntity) items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.description)).setText(item.getDescription());
                ((TextView) holder.itemView.findViewById(R.id.date)).setText(item.getDate());
                // The shared row layout has an expiry field, and this page always hides it.
                holder.itemView.findViewById(R.id.expire_date).setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return rootView;
    }
}
