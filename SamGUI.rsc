# Resources of the library manager, read from the folder the program starts in.
# Each entry is "scope: key keyword value"; a key is an equipment id, a device or media
# type, or * for any other. Column lists run to the end of their line.

# device images by device type, * for any other device
device: * image drive.gif
device: * mailbox-image mailbox.gif
device: hy image historian.gif
device: ac image robot.gif
device: ad image robot.gif
device: a2 image robot.gif
device: fj image robot.gif
device: gr image robot.gif
device: hp image robot.gif

# media images by media type
media: tp image tape_media.gif
media: vt image tape_media.gif
media: st image tape_media.gif
media: xt image tape_media.gif
media: lt image tape_media.gif
media: dt image tape_media.gif
media: se image tape_media.gif
media: d3 image tape_media.gif
media: d2 image tape_media.gif
media: ib image tape_media.gif
media: i7 image tape_media.gif
media: so image tape_media.gif
media: at image tape_media.gif
media: sg image tape_media.gif
media: fd image tape_media.gif
media: li image tape_media.gif
media: sa image tape_media.gif
media: od image optical_media.gif
media: o2 image optical_media.gif
media: wo image optical_media.gif
media: mo image optical_media.gif

# table columns
catalog: * columns Slot Ea Media ImportExport VSN Barcode "% Full" "Access Count" "Label Date"
catalog: hy columns Slot Media VSN Barcode "Access Count" "Label Date" "Mount Date"
mount-requests: * columns Slot Media VSN "Wait Time" User "Process ID" "Request Count" Priority
