/*
 * Instrumentation test case that only builds the plain Android Application.
 */
package prj.chameleon.xxzhushou;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
