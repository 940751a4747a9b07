package o;

/**
 * Supplies a DividerConfig; FACTORY delegates getDividers to DividerConfigs.createDefault.
 */
public interface VerticalGravity {
   VerticalGravity FACTORY = DividerConfigs::createDefault;

   DividerConfig getDividers();
}
