package juliac.generated;

/**
 * The sca-component-controller of the primitive membrane. Nothing here asks anything of it yet,
 * so it has no member.
 */
public class SCAComponentControllerImpl
{
}
