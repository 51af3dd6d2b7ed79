// Stand-in for the outside word-sync library's SyncAction enum (SyncWordItem only stores it).
package com.evrivo.sync;

public enum SyncAction {
}
