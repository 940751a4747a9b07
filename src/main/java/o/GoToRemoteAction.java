/*
 * Action that targets a page in another PDF file, identified by a path and a page index. It
 * reports ActionType.GOTO_REMOTE, passes its action list to BaseAction, and builds equals,
 * hashCode and toString from the path and page index.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.List;
import java.util.Objects;

public final class GoToRemoteAction extends BaseAction {
    public final String pdfPath;
    public final int pageIndex;

    @Override
    public final ActionType getType() {
        return ActionType.GOTO_REMOTE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoToRemoteAction)) {
            return false;
        }
        GoToRemoteAction goToRemoteAction = (GoToRemoteAction) other;
        // The action list given to the constructor is not compared, so two actions that differ
        // only in that list are equal.
        if (this.pageIndex != goToRemoteAction.pageIndex || !Objects.equals(this.pdfPath, goToRemoteAction.pdfPath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same two fields as equals, so equal actions hash alike.
        return Objects.hash(new Object[]{this.pdfPath, Integer.valueOf(this.pageIndex)});
    }

    @Override
    public final String toString() {
        return va.a(v.a("GoToRemoteAction{pdfPath='"), this.pdfPath, '\'', ", pageIndex=").append(this.pageIndex).append("}").toString();
    }

    public GoToRemoteAction(String pdfPath, int pageIndex, List<BaseAction> list) {
        super(list);
        // pdfPath may be null, because equals and hashCode go through Objects, which accepts null.
        this.pdfPath = pdfPath;
        this.pageIndex = pageIndex;
    }
}
