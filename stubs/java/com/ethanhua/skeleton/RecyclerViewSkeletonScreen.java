// Stand-in for ethanhua Skeleton (not served by any registry): only the members this app calls.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Puts [count] copies of the placeholder layout in the list until hide() gives the real adapter back (no shimmer). */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final Builder b;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> placeholder = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(b.layout, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return b.count;
        }
    };

    private RecyclerViewSkeletonScreen(Builder b) { this.b = b; }

    @Override
    public void show() { b.recyclerView.setAdapter(placeholder); }

    @Override
    public void hide() { b.recyclerView.setAdapter(b.adapter); }

    public static class Builder {
        final RecyclerView recyclerView;
        RecyclerView.Adapter adapter;
        /**
         * Without load(), layout stays 0 in this stub and inflating a row fails, whereas the
         * library falls back to its own default skeleton row.
         */
        int layout, count = 10;

        Builder(RecyclerView recyclerView) { this.recyclerView = recyclerView; }

        public Builder adapter(RecyclerView.Adapter adapter) { this.adapter = adapter; return this; }

        public Builder load(int layout) { this.layout = layout; return this; }

        /**
         * The shimmer flag is ignored in this stub, so placeholder rows never shimmer; the library
         * wraps each row in a shimmer layout when the flag is true.
         */
        public Builder shimmer(boolean shimmer) { return this; }

        public Builder count(int count) { this.count = count; return this; }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
