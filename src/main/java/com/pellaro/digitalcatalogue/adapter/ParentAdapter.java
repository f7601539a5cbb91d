/*
 * Shows a vertical list of titled cards, each holding a horizontal RecyclerView of its
 * ParentModel's child items, which ChildAdapter renders.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.ChildModel;
import com.pellaro.dclist.ParentModel;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.ViewHolder> {

    private List<ParentModel> reminder;
    private Context context;
    /**
     * lln and childAdapter hold only the objects made for the most recently bound row.
     */
    private LinearLayoutManager lln;
    private ChildAdapter childAdapter;
    private List<ChildModel> childItems;

    /**
     * Keeps the caller's list itself; changes to it appear only once the adapter is notified.
     */
    public ParentAdapter(List<ParentModel> reminder, Context context) {
        this.reminder = reminder;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_recycler, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A fresh horizontal layout manager and ChildAdapter are built on every bind, so a
        // recycled holder always shows the children of the parent now at this position.
        lln = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(lln);
        childAdapter = new ChildAdapter(reminder.get(position).getChildList(), context);
        holder.recyclerView.setAdapter(childAdapter);
        holder.rTitleView.setText(reminder.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        // The reminder list must be non-null.
        return reminder.size();
    }

    /**
     * Holds the card title and the nested child list for one parent row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView rTitleView;
        private CardView rCardView;
        private RecyclerView recyclerView;

        private ViewHolder(View view) {
            super(view);
            rCardView = (CardView) view.findViewById(R.id.card_view);
            rTitleView = (TextView) view.findViewById(R.id.title);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_child);
        }
    }
}
