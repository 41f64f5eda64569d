/*
 * Reads the "position" extra to pick an operator key, then loads that key's label and code arrays
 * from the same intent. The two arrays are parallel: the adapter shows row i as labels[i] with
 * codes[i], and a tap on row i passes codes[i] to the dialer. The row count comes from labels
 * alone, so codes must be at least as long. A missing "position" gives 0, while a value outside 0
 * to 11 throws at the KEYS lookup.
 */
package com.jalbefen.trueidcallernameblock.ussdcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbefen.trueidcallernameblock.R;

/**
 * Lists one operator's labels, each with its code under it, and dials the code of a tapped row.
 * MainActivity puts the operator's arrays under its key with 1 (labels) and 2 (codes), and its row
 * as "position".
 */
public class AllSimInfoActivity extends AppCompatActivity {

    /**
     * The bundle keys, in MainActivity's row order.
     */
    static final String[] KEYS = {"airtel", "aircel", "bsnl", "idea", "jio", "loop", "mtnl", "reliance", "docomo",
            "telenor", "vodafone", "virgin"};

    /**
     * Filled once in onCreate and read later by the adapter and the tap callback at the same
     * index.
     */
    String[] labels;
    String[] codes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_sim_info);
        // For example, position 7 gives KEYS[7] "reliance", so the arrays are read from
        // "reliance1" and "reliance2", which are the names MainActivityTest checks.
        String key = KEYS[getIntent().getIntExtra("position", 0)];
        labels = getIntent().getStringArrayExtra(key + "1");
        codes = getIntent().getStringArrayExtra(key + "2");

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Uri.encode escapes '#' and spaces but leaves '*' alone, so "#" reaches the
                // dialer as %23 and is not read as the start of a URI fragment, which would cut
                // off the rest of the code.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(codes[i]))));
            }
        }));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the least
                // that can hold the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sim_info_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.label)).setText(labels[position]);
                ((TextView) holder.itemView.findViewById(R.id.code)).setText(codes[position]);
            }

            @Override
            public int getItemCount() {
                // Only labels sets the count, so onBindViewHolder and the dial callback index
                // codes by the same positions.
                return labels.length;
            }
        });
    }
}
