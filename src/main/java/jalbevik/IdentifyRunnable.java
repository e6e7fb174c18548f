/*
 * Runs IdentifyPanel.main with the screen's one-based number as its single argument.
 */
package jalbevik;

final class IdentifyRunnable implements Runnable
{
private final int index;

IdentifyRunnable ( IdentifyListener listener , int index1 )
{
index=index1;
}

public final void run ()
{
String []args={String.valueOf(index+1)};
IdentifyPanel.main(args);
}
}
