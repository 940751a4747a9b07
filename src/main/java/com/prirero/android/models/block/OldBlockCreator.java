package com.prirero.android.models.block;

import android.view.View;

import java.util.List;

import o.ServiceLocator;

/**
 * BlockCreator for blocks whose actions are a plain list of {@link Action}s.
 *
 * @param <C> any class extending the {@link BlockContent}
 * @param <H> any class extending the {@link BlockCreator.BlockViewHolder}
 */
abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder> extends BlockCreator<C, List<Action>, H> {

    /**
     * The list is read once, when the listener is set. Replacing it later is not seen by clicks,
     * and a null list makes a click do nothing.
     */
    @Override
    protected BlockCreator setupActions() {
        // A click runs the app script of every action that has params.
        final List<Action> actions = getActions();
        viewHolder.getBlockView().setOnClickListener(view -> {
            if (actions != null) {
                for (Action action : actions) {
                    // Actions without params are skipped. The rest run in list order.
                    if (action.params != null) {
                        ServiceLocator.appScriptsExecutor()
                                .executeAppScript(action.params);
                    }
                }
            }
        });
        return this;
    }


}
