package testing

/**
 * JUnit categories of tests that start from the launcher, which opens one flavor's main screen:
 * a build of the other flavors leaves them out (pom.xml, surefire's excludedGroups).
 */
interface CarwashUSLauncher

/** Tests that start from the launcher of the drawer app's flavors (every flavor but carwashUS). */
interface DrawerLauncher
