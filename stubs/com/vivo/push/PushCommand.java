// Stand-in for the vivo push SDK (no registry serves it here): the base of the commands.
package com.vivo.push;

public abstract class PushCommand {
}
