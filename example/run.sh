#!/bin/sh
# Boots the example on a root folder: puts the sample package (SampleDelegate packed as
# CNAarchive.jar, and version.xml) into ROOTDIR/packages/sample-1.0 when that folder is missing,
# then starts Host. Needs a display: under xvfb-run where there is none.
set -e
cd "$(dirname "$0")/.."
root=$(realpath "${1:?usage: example/run.sh ROOTDIR}")
[ -d target/lib ] || mvn -q -B package -DskipTests
javac -nowarn -cp target/classes -d target/example/host example/Host.java
javac -cp target/classes -d target/example/delegate example/SampleDelegate.java
if [ ! -d "$root/packages/sample-1.0" ]; then
	mkdir -p "$root/packages/sample-1.0"
	cp example/version.xml "$root/packages/sample-1.0/"
	jar cf "$root/packages/sample-1.0/CNAarchive.jar" -C target/example/delegate .
fi
exec java -DROOTDIR="$root" -DDELEGATE=SampleDelegate -cp "target/classes:target/lib/*:target/example/host" Host
