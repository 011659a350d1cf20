/*
 * Binds a list of live events to two-text rows: the event name on top and a line such as "12' Team
 * A" below it. The game supplies both team names. setPointsModel swaps in a new list and redraws
 * every row.
 */
package com.renbevia.sportsbookModule.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.Game;
import com.renbevia.sportsbookModule.entities.LiveEvent;

import java.util.List;

/**
 * Shot events of a basketball-shots game: event name, and minute with the shooting team.
 */
public class BasketballShotsPointAdapter extends RecyclerView.Adapter<BasketballShotsPointAdapter.ViewHolder> {

    private List<LiveEvent> points;
    private final Context context;
    private final Game game;

    public BasketballShotsPointAdapter(List<LiveEvent> points, Context context, Game game) {
        this.points = points;
        this.context = context;
        this.game = game;
    }

    /**
     * Keeps the passed list reference and redraws all rows, since no item-level changes are
     * computed.
     */
    public void setPointsModel(List<LiveEvent> points) {
        this.points = points;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ui_two_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveEvent point = points.get(position);
        holder.name.setText(point.getEventName());
        // Only team value 1 maps to the first team; any other value, 0 included, shows the second
        // team's name.
        String team = point.getTeam() == 1 ? game.getTeam1Name() : game.getTeam2Name();
        // For time 34 with team 2 named Hawks, the line reads 34' Hawks.
        holder.details.setText(point.getTime() + "' " + team);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ui_text_primary);
            details = (TextView) itemView.findViewById(R.id.ui_text_secondary);
        }
    }
}
