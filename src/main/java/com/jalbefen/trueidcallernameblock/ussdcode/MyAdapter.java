/*
 * Binds each AllSimNameList, in list order, to a row whose inflated root must itself be a
 * TextView. onCreateViewHolder casts that root, so a layout with any other root throws
 * ClassCastException. The list is kept by reference, so later changes show only after the adapter
 * is notified.
 */
package com.jalbefen.trueidcallernameblock.ussdcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbefen.trueidcallernameblock.R;

import java.util.List;

/**
 * Shows each operator name of the home screen in a row of its own.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    Context context;
    List<AllSimNameList> simNames;

    public MyAdapter(Context context, List<AllSimNameList> simNames) {
        this.context = context;
        this.simNames = simNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row gets layout params from it.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.sim_name_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.simName.setText(simNames.get(position).getSimName());
    }

    @Override
    public int getItemCount() {
        return simNames.size();
    }

    /**
     * Keeps the row's TextView so binding sets the text directly, with no view lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView simName;

        ViewHolder(TextView simName) {
            super(simName);
            this.simName = simName;
        }
    }
}
