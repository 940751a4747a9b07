/*
 * Function object that returns the StringProvider it is given, unchanged.
 */
package o

public object IdentityMapper : Function1<StringProvider, StringProvider> {
    override fun invoke(provider: StringProvider): StringProvider {
        return provider
    }
}
