package com.telmero.mcop.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/** Spacing around each member tile, in px, from the keys left/right/top/bottom_decoration. */
public class GroupMemberDivideLine extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> spaces;

    public GroupMemberDivideLine(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spaces.get("left_decoration"), spaces.get("top_decoration"), spaces.get("right_decoration"), spaces.get("bottom_decoration"));
    }
}
