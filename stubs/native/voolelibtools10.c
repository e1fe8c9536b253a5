/*
 * Stand-in for the native library voolelibtools10 behind com.brivirel.LibTools, which this machine
 * lacks: getBoxMac() returns this machine's network MAC, read from /sys/class/net (the first
 * interface in name order that is not loopback and has a non-zero address), or null if none.
 */
#include <dirent.h>
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_brivirel_LibTools_getBoxMac(JNIEnv *env, jclass cls)
{
	struct dirent **names;
	char path[512], mac[64], found[64] = "";
	int n = scandir("/sys/class/net", &names, NULL, alphasort);
	for (int i = 0; i < n; i++) {
		if (!found[0] && names[i]->d_name[0] != '.' && strcmp(names[i]->d_name, "lo") != 0) {
			snprintf(path, sizeof path, "/sys/class/net/%s/address", names[i]->d_name);
			FILE *f = fopen(path, "r");
			if (f) {
				if (fgets(mac, sizeof mac, f)) {
					mac[strcspn(mac, "\r\n")] = 0;
					if (strlen(mac) == 17 && strcmp(mac, "00:00:00:00:00:00") != 0)
						strcpy(found, mac);
				}
				fclose(f);
			}
		}
		free(names[i]);
	}
	if (n >= 0)
		free(names);
	return found[0] ? (*env)->NewStringUTF(env, found) : NULL;
}
