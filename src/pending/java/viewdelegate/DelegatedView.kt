/*
 * Combines the DelegateBinder and ViewLifecycle contracts into one interface.
 */
package viewdelegate

import app.view.DelegateBinder
import app.view.ViewLifecycle

interface DelegatedView : DelegateBinder, ViewLifecycle
