/*
 * Lists feedback entries, each row showing the creation date and message of one Feedback from the
 * list given to the constructor. The adapter holds no delete logic of its own. A tap on a row's
 * delete icon passes the icon view and the row position to the RecyclerListner, which must change
 * the list and notify the adapter. Item count always equals the size of that list.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Feedback;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Feedback> mFeedbacks;

    private RecyclerListner mRecyclerListner;

    public FeedbackListAdapter(Context context, ArrayList<Feedback> feedbacks, RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mFeedbacks = feedbacks;
        this.mRecyclerListner = recyclerListner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_feedback, parent, false);
        return new FeedbackHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Feedback feedback = mFeedbacks.get(position);
        FeedbackHolder feedbackHolder = (FeedbackHolder) holder;

        feedbackHolder.dateTv.setText(feedback.getCreationDate());
        feedbackHolder.feedbackTv.setText(feedback.getMessage());
        // The lambda captures the position at bind time. If the list changes without a notify, the
        // listener receives an index that no longer matches the row.
        feedbackHolder.deleteIb.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));

    }

    @Override
    public int getItemCount() {
        return mFeedbacks.size();
    }

    public class FeedbackHolder extends RecyclerView.ViewHolder {

        private TextView feedbackTv;
        private TextView dateTv;
        private ImageView deleteIb;

        /**
         * Views are looked up by id here rather than bound by annotations. setFont is called once
         * on the whole parent layout rather than on each text view.
         */
        public FeedbackHolder(@NonNull View itemView) {
            super(itemView);

            ViewGroup parentLayout = itemView.findViewById(R.id.parent);
            feedbackTv = itemView.findViewById(R.id.feedback_textview);
            dateTv = itemView.findViewById(R.id.date_textview);
            deleteIb = itemView.findViewById(R.id.delete_image_button);

            new WebServices().setFont(parentLayout);
        }
    }
}
