/*
 * Four no-argument callbacks: view created, submit, and field and input changes.
 */
package o

/** What the public login page tells its presenter ([PublicLoginPresenter]). */
interface PublicLoginListener {
    fun onViewCreated()
    fun onSubmit()
    fun onFieldChanged()
    fun onInputChanged()
}
