/*
 * Hands back the BaseApplication given at construction, so anything registered with this provider
 * can reach the running application.
 */
package dorlemex.appdata;

import dorlemex.callbacks.ContentProvider2;

class AppProvider implements ContentProvider2 {
    final BaseApplication application;

    AppProvider(BaseApplication application) {
        this.application=application;
    }

    @Override
    public BaseApplication getContent() {
        return application;
    }
}
