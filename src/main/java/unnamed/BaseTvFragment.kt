/*
 * An open fragment type that extends BaseFragment and adds no members of its own.
 */
package unnamed

open class BaseTvFragment : BaseFragment() {
}
