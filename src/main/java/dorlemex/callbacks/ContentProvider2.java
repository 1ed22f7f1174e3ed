/*
 * Supplies the application object, typed as BaseApplication, through getContent.
 */
package dorlemex.callbacks;

import dorlemex.appdata.BaseApplication;

public interface ContentProvider2
{

	BaseApplication getContent();

}
