/*
 * Adapts a UseCase$State to onSupportActionModeFinished: IconCompatParcelizer ignores its argument
 * and returns the stored state's read() result.
 */
package o;

public final class ImageProcessingUtil$Result implements onSupportActionModeFinished {
    public final UseCase$State state;

    public ImageProcessingUtil$Result(UseCase$State useCase$State) {
        this.state = useCase$State;
    }

    @Override
    public final Object IconCompatParcelizer(Object obj) {
        return this.state.read();
    }
}
