/*
 * Holds a Creator that makes UpdateHelper operations from kind, start, count and payload, and
 * releases them.
 */
package o;

final class InsetDodgeRect {

    final Creator creator;

    interface Creator {
        UpdateHelper.Operation create(int kind, int start, int count, Object payload);

        void release(UpdateHelper.Operation operation);
    }

    InsetDodgeRect(Creator creator) {
        this.creator = creator;
    }
}
